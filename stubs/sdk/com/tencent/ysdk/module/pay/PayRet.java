package com.tencent.ysdk.module.pay;

/** Stand-in for YSDK: how a payment ended. */
public class PayRet {
    public int ret;
    public int flag;
    public String msg = "";
    public int payState;
    public int realSaveNum;
    public int payChannel;
    public int provideState;
    public String extendInfo = "";

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", payState=" + payState + ", extendInfo=" + extendInfo + "}";
    }
}
