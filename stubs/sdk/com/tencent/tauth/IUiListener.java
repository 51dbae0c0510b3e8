package com.tencent.tauth;

/** Stand-in for the QQ open SDK: how a login or share answers. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
