package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the qq.e ad SDK's set-up: ads load only after it has been given an app id. */
public class GDTAdSdk {
    public static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }
}
