package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.open.log.SLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ open SDK. No QQ app or server: signing in makes the account from the app
 * id and the device; a share is taken as it is handed in. Each answers its listener on the main
 * looper, as the real SDK does when QQ returns.
 */
public class Tencent {
    private static final String TAG = "openSDK_LOG.Tencent";
    private final String mAppId;
    private String mOpenId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        SLog.i(TAG, "createInstance appId=" + appId);
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        mOpenId = UUID.nameUUIDFromBytes((mAppId + ":" + device).getBytes()).toString().replace("-", "").toUpperCase();
        SLog.i(TAG, "login scope=" + scope + " openid=" + mOpenId);
        answer(listener, "openid", mOpenId);
    }

    public void logout(Context context) {
        SLog.i(TAG, "logout openid=" + mOpenId);
        mOpenId = null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        SLog.i(TAG, "shareToQQ " + params);
        answer(listener, "targetUrl", params.getString("targetUrl"));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        SLog.i(TAG, "shareToQzone " + params);
        answer(listener, "targetUrl", params.getString("targetUrl"));
    }

    /**
     * Only ret and one key; a real QQ login response also carries access_token and expires_in.
     */
    private static void answer(final IUiListener listener, String key, String value) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
