package com.tencent.ysdk.module.pay;

/** Stand-in for YSDK: told how a payment ended. */
public interface PayListener {
    void OnPayNotify(PayRet ret);
}
