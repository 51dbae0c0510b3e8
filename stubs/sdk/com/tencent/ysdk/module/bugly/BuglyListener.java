package com.tencent.ysdk.module.bugly;

/** Stand-in for YSDK: asked for extra data when a crash is reported. */
public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
