package com.tencent.ysdk.module.user;

/** Stand-in for YSDK: a login's result, and the stored login record. */
public class UserLoginRet {
    public int ret;
    public int flag;
    public String msg = "";
    public int platform;
    public String open_id = "";
    public int loginType;

    public int getLoginType() {
        return loginType;
    }

    @Override
    public String toString() {
        return "UserLoginRet{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", platform=" + platform + ", open_id=" + open_id + ", loginType=" + loginType + "}";
    }
}
