package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the TapTap login SDK. No TapTap app or server: signing in makes the account from
 * the client id and the device, keeps its profile, and answers the registered callback on the
 * main looper.
 */
public class TapLoginHelper {
    public interface ITapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);
    }

    private static String sClientId;
    private static ITapLoginResultCallback sCallback;
    private static Profile sProfile;

    public static void init(Context context, String clientId) {
        sClientId = clientId;
    }

    public static void registerLoginCallback(ITapLoginResultCallback callback) {
        sCallback = callback;
    }

    public static void startTapLogin(final Activity activity, String... permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                String unionid = UUID.nameUUIDFromBytes((sClientId + ":" + device).getBytes()).toString();
                sProfile = new Profile(unionid, "tap_" + unionid.substring(0, 8), "");
                sCallback.onLoginSuccess(new AccessToken(unionid.substring(24)));
            }
        });
    }

    public static Profile getCurrentProfile() {
        return sProfile;
    }

    public static void logout() {
        Log.d("TapLogin", "logout");
        sProfile = null;
    }
}
