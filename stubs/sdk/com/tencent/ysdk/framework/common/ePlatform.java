package com.tencent.ysdk.framework.common;

/** Stand-in for YSDK: the platforms that the project signs in with, by YSDK's numbers. */
public enum ePlatform {
    Guest(7);

    private final int mVal;

    ePlatform(int val) {
        mVal = val;
    }

    public int val() {
        return mVal;
    }
}
