package com.tencent.ysdk.module.user;

/** Stand-in for YSDK: told of logins, wake-ups and profile queries. */
public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnWakeupNotify(WakeupRet ret);

    void OnRelationNotify(UserRelationRet relationRet);
}
