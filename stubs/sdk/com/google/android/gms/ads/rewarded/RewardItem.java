package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK: the reward that an ad gives. */
public interface RewardItem {
}
