package com.tencent.ysdk.module.launchgift;

import android.util.Log;

/**
 * Stand-in for YSDK's launch gift: a gift waits for the player at the first launch (and whenever
 * sGiftWaiting is set) until its view has been shown; then the listener is told who got it.
 */
public class LaunchGiftApi {
    public static boolean sGiftWaiting = true;
    private static final LaunchGiftApi sInstance = new LaunchGiftApi();
    private OnLaunchGiftListener mListener;
    private String mGameUID;

    public static LaunchGiftApi getInstance() {
        return sInstance;
    }

    public void regOnLaunchGiftListener(OnLaunchGiftListener listener) {
        mListener = listener;
    }

    public boolean checkLaunchGift() {
        return sGiftWaiting;
    }

    public void setGameUID(String gameUID) {
        mGameUID = gameUID;
    }

    public void showLaunchGiftView() {
        Log.d("YSDK", "showLaunchGiftView uid=" + mGameUID);
        sGiftWaiting = false;
        if (mListener != null)
            mListener.notifyLaunchGift(mGameUID, System.currentTimeMillis(), "launch_gift");
    }
}
