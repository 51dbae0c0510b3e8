package com.taptap.sdk;

/** Stand-in for the TapTap login SDK: the signed-in user's profile. */
public class Profile {
    private final String mUnionid;
    private final String mName;
    private final String mAvatar;

    Profile(String unionid, String name, String avatar) {
        mUnionid = unionid;
        mName = name;
        mAvatar = avatar;
    }

    public String getUnionid() {
        return mUnionid;
    }

    public String getName() {
        return mName;
    }

    public String getAvatar() {
        return mAvatar;
    }
}
