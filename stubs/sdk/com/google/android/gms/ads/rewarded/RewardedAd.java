package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the Google Mobile Ads SDK's rewarded ad. No network: an ad loads on the main
 * looper, and showing it plays it at once and gives its reward through the listener.
 */
public class RewardedAd {
    private final String mAdUnitId;

    private RewardedAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    /**
     * Rewards at once; the real SDK rewards only after the ad is watched.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.d("Ads", "RewardedAd show " + mAdUnitId);
        listener.onUserEarnedReward(new RewardItem() {
        });
    }
}
