package com.tencent.ysdk.module.launchgift;

/** Stand-in for YSDK: told when a launch gift has been given. */
public interface OnLaunchGiftListener {
    void notifyLaunchGift(String s, long l, String s2);
}
