package com.bsgamesdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the Bilibili game sign-in SDK. No Bilibili server: signing in makes the account
 * from the app id, the app key and the device, and answers the listener on the main looper.
 */
public class BSGameSdk {
    public interface CallbackListener {
        void onSuccess(Bundle arg0);
    }

    private static Activity sActivity;
    private static String sAppId;
    private static String sAppKey;

    public static void initialize(Activity activity, String appId, String appKey) {
        sActivity = activity;
        sAppId = appId;
        sAppKey = appKey;
    }

    public static void login(final CallbackListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String device = Settings.Secure.getString(sActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                String uid = String.valueOf(UUID.nameUUIDFromBytes((sAppId + ":" + sAppKey + ":" + device).getBytes()).getMostSignificantBits() >>> 24);
                Bundle user = new Bundle();
                user.putString("uid", uid);
                user.putString("username", "bili_" + uid);
                user.putString("avatar", "");
                listener.onSuccess(user);
            }
        });
    }
}
