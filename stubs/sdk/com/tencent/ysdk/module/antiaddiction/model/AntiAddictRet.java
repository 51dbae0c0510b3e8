package com.tencent.ysdk.module.antiaddiction.model;

/** Stand-in for YSDK: an anti-addiction instruction. */
public class AntiAddictRet {
    public int ret;
    public int type;
    public int modal;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + ", modal=" + modal + "}";
    }
}
