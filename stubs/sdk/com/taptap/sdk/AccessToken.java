package com.taptap.sdk;

/** Stand-in for the TapTap login SDK: the token of a signed-in user. */
public class AccessToken {
    public final String kid;

    AccessToken(String kid) {
        this.kid = kid;
    }
}
