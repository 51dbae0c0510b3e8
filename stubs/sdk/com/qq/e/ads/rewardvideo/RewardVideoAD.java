package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the qq.e ad SDK's reward video. No network: it loads on the main looper, stays
 * valid for 30 minutes, can be shown once, and plays through the same listener calls, in the same
 * order, as the real SDK.
 */
public class RewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000;

    private final String mPosId;
    private final RewardVideoADListener mListener;
    private long mExpireAt = 0;
    private boolean mShown = false;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.sAppId == null) {
                    mListener.onError(new AdError(2003, "SDK is not initialised"));
                    return;
                }
                mExpireAt = SystemClock.elapsedRealtime() + VALID_MS;
                mListener.onADLoad();
                mListener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return mShown;
    }

    public boolean isValid() {
        return SystemClock.elapsedRealtime() < mExpireAt;
    }

    public void showAD() {
        mShown = true;
        mListener.onADShow();
        mListener.onADExpose();
        Map<String, Object> map = new HashMap<>();
        map.put("transId", mPosId + "_" + mExpireAt);
        mListener.onReward(map);
        mListener.onVideoComplete();
        mListener.onADClose();
    }
}
