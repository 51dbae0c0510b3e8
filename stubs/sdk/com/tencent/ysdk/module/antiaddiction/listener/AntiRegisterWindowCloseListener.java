package com.tencent.ysdk.module.antiaddiction.listener;

/** Stand-in for YSDK: told when the anti-addiction registration window closes. */
public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
