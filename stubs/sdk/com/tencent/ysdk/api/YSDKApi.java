package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserListener;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for YSDK (Tencent's sign-in, anti-addiction and payment service). No server: a guest
 * login makes one guest account for this install and keeps it as the login record; reports are
 * written to the log; a payment is never made, so it answers unpaid. Answers come on the main
 * looper, to the listeners that the game registered, which are kept here as YSDK keeps them.
 */
public class YSDKApi {
    private static final String TAG = "YSDK";
    private static final int GUEST_LOGIN = 2;

    public static UserListener sUserListener;
    public static AntiAddictListener sAntiAddictListener;
    public static BuglyListener sBuglyListener;
    public static AntiRegisterWindowCloseListener sWindowCloseListener;

    private static String sGuestOpenId;
    private static UserLoginRet sRecord;

    public static void init() {
        Log.d(TAG, "init");
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        sAntiAddictListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        sBuglyListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        sWindowCloseListener = listener;
    }

    /**
     * Any platform gives the same guest account here, with no sign-in screen, kept only for this
     * process; YSDK sends a QQ or WeChat login through that app.
     */
    public static void login(final ePlatform platform) {
        Log.d(TAG, "login " + platform);
        if (sGuestOpenId == null)
            sGuestOpenId = UUID.randomUUID().toString().replace("-", "");
        final UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.val();
        ret.open_id = sGuestOpenId;
        ret.loginType = GUEST_LOGIN;
        sRecord = ret;
        post(new Runnable() {
            @Override
            public void run() {
                sUserListener.OnLoginNotify(ret);
            }
        });
    }

    /**
     * The record is kept only in memory, so a new process has none until login; YSDK keeps the
     * last login across restarts.
     */
    public static void getLoginRecord(UserLoginRet ret) {
        if (sRecord == null) {
            ret.ret = 1;
            ret.flag = 3100;
            return;
        }
        ret.ret = sRecord.ret;
        ret.flag = sRecord.flag;
        ret.platform = sRecord.platform;
        ret.open_id = sRecord.open_id;
        ret.loginType = sRecord.loginType;
    }

    public static void logout() {
        Log.d(TAG, "logout " + (sRecord == null ? "" : sRecord.open_id));
        sRecord = null;
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName, long roleLevel, long roleBattlePoints, long roleCreateTime, Map<String, String> ext) {
        Log.d(TAG, "reportGameRoleInfo zoneId=" + zoneId + " zoneName=" + zoneName + " roleId=" + roleId + " roleName=" + roleName
                + " level=" + roleLevel + " battlePoints=" + roleBattlePoints + " createTime=" + roleCreateTime + " ext=" + ext);
    }

    public static void setAntiAddictGameStart() {
        Log.d(TAG, "setAntiAddictGameStart");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.d(TAG, "reportAntiAddictExecute " + ret + " time=" + time);
    }

    /**
     * appResData is ignored here; YSDK shows it as the currency icon on its payment screen.
     */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExt, final PayListener listener) {
        Log.d(TAG, "recharge zoneId=" + zoneId + " saveValue=" + saveValue + " isCanChange=" + isCanChange + " ysdkExt=" + ysdkExt);
        final PayRet ret = new PayRet();
        ret.ret = 1;
        ret.flag = sRecord == null ? 3100 : 4001;
        ret.msg = "unpaid";
        ret.extendInfo = ysdkExt;
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
