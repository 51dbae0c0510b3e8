package com.tencent.tauth;

/** Stand-in for the QQ open SDK: why a login or share failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage;
    }
}
