package org.cocos2dx.host;

import org.cocos2dx.cpp.GGDeviceSDKCom;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native game (library MyGame): implements GGDeviceSDKCom's native methods.
 * Each call is printed with its arguments, e.g. onLogin(openid, name, head, 1, 4), and kept in
 * calls for tests to read.
 */
@Implements(GGDeviceSDKCom.class)
public class NativeGame {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append("(");
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i] instanceof byte[] ? Arrays.toString((byte[]) args[i]) : args[i];
            line.append(i > 0 ? ", " : "").append(arg);
        }
        calls.add(line.append(")").toString());
        System.out.println("native " + line);
    }

    @Implementation
    protected static void onVerifyLogin(String openid, int ret_serverid, String url, int flags) {
        call("onVerifyLogin", openid, ret_serverid, url, flags);
    }

    @Implementation
    protected static void onLogin(String openid, String username, String headurl, int sex, int login_type) {
        call("onLogin", openid, username, headurl, sex, login_type);
    }

    @Implementation
    protected static void recharge(String xRechargeOrder, String xtransactionId, boolean xIsAutoRecharge, byte[] xRechargeReceipt, int iRechargeType, String xRechargeData) {
        call("recharge", xRechargeOrder, xtransactionId, xIsAutoRecharge, xRechargeReceipt, iRechargeType, xRechargeData);
    }

    @Implementation
    protected static void onGuangGaoBack(int type, int gift) {
        call("onGuangGaoBack", type, gift);
    }

    @Implementation
    protected static void onUpdateGame() {
        call("onUpdateGame");
    }

    @Implementation
    protected static void saveApplicationSOVersionOK() {
        call("saveApplicationSOVersionOK");
    }

    @Implementation
    protected static void GetPlatformInfo(byte[] xBuffer, String deviceInfo) {
        call("GetPlatformInfo", xBuffer, deviceInfo);
    }
}
