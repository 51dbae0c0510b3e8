package com.tencent.ysdk.module.antiaddiction.model;

/** Stand-in for YSDK: an anti-addiction instruction. */
public class AntiAddictRet {
    public int ret;
    public int type;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + "}";
    }
}
