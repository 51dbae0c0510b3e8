package com.tencent.ysdk.module.user;

/** Stand-in for YSDK: how the game was woken by a platform. */
public class WakeupRet {
    public int flag;
    public String msg = "";
    public int platform;
}
