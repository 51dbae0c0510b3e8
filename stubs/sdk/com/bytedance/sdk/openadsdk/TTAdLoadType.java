package com.bytedance.sdk.openadsdk;

/** Stand-in for the bytedance ad SDK: how an ad is loaded. */
public enum TTAdLoadType {
    PRELOAD
}
