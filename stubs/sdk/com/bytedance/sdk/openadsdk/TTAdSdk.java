package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the bytedance ad SDK's entry point. */
public class TTAdSdk {
    /**
     * Usable with no init call here; the real SDK must be initialised before use.
     */
    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }
    }
}
