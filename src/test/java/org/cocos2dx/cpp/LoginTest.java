/*
 * Covers the login flows. Init sets up the platform objects and installs one YSDKCallback for all
 * four YSDK listeners. Each platform's login reaches onLogin with its own number: QQ 3, Le 4,
 * TapTap 6, Bilibili 7. A WeChat code reaches onVerifyLogin with 2. With anti-addiction on, a
 * login first passes a YSDK guest login, and a second login is dropped while one waits. Logout
 * signs out of QQ, TapTap and YSDK. YSDK login flags 1001, 0 and 3000 each have their own effect.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GGDeviceSDKCom.LoginType.gg_login_normal;
import static org.cocos2dx.cpp.GGDeviceSDKCom.LoginType.gg_login_qq;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.cocos2dx.cpp.wxapi.WXEntryActivity;
import org.cocos2dx.host.NativeGame;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends GameTest {
    @Test
    public void initCreatesWhatTheLaterCallsUse() {
        // The fields are nulled so the non-null checks prove that this Init created them.
        AppActivity.mTTAdNative = null;
        AppActivity.mTencent = null;
        AppActivity.wx_api = null;
        init(true);
        // Init asks for sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertNotNull(AppActivity.mTTAdNative);
        assertNotNull(AppActivity.mTencent);
        assertNotNull(AppActivity.wx_api);
        assertNotNull(AppActivity.mBiliBiliLoginListener);
        assertTrue(YSDKApi.sUserListener instanceof YSDKCallback);
        // The same YSDKCallback object serves as user, anti-addiction, crash-report and
        // window-close listener.
        assertSame(YSDKApi.sUserListener, YSDKApi.sAntiAddictListener);
        assertSame(YSDKApi.sUserListener, YSDKApi.sBuglyListener);
        assertSame(YSDKApi.sUserListener, YSDKApi.sWindowCloseListener);
    }

    @Test
    public void qqLoginPassesTheGuestLoginFirst() {
        init(true);
        GGDeviceSDKCom.QQLogin(5);
        // With anti-addiction on, QQLogin only marks QQ as the pending turn. Nothing reaches the
        // game until the looper runs.
        assertEquals(gg_login_qq, GGDeviceSDKCom.s_turn_login);
        assertTrue(NativeGame.calls.isEmpty());
        idle();
        assertEquals(1, logged("YSDK", "login Guest"));
        assertEquals(gg_login_normal, GGDeviceSDKCom.s_turn_login);
        assertEquals(1, NativeGame.calls.size());
        // The openid must be 32 uppercase hex characters, with empty name and head, then 1 and
        // QQ's 3.
        assertTrue(NativeGame.calls.get(0), NativeGame.calls.get(0).matches("onLogin\\([0-9A-F]{32}, , , 1, 3\\)"));
    }

    @Test
    public void tapTapLoginHandsTheProfileToTheGame() {
        init(true);
        GGDeviceSDKCom.TapTapLogin(5);
        idle();
        Profile profile = TapLoginHelper.getCurrentProfile();
        // Name comes from the profile. The expected text assumes this profile's avatar is empty.
        assertEquals(List.of("onLogin(" + profile.getUnionid() + ", " + profile.getName() + ", , 1, 6)"), NativeGame.calls);
    }

    @Test
    public void bilibiliLoginHandsTheUserToTheGame() {
        init(true);
        GGDeviceSDKCom.BilibiliLogin(5);
        idle();
        assertEquals(1, NativeGame.calls.size());
        // The backreference requires username "bili_" followed by the same digits as the uid.
        assertTrue(NativeGame.calls.get(0), NativeGame.calls.get(0).matches("onLogin\\((\\d+), bili_\\1, , 1, 7\\)"));
    }

    @Test
    public void wxLoginAsksWeChatAndItsCodeIsVerified() {
        init(true);
        GGDeviceSDKCom.WXLogin(5);
        idle();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The request started for WeChat must carry this comma-separated scope.
        assertEquals("snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact", new SendAuth.Req(toWeChat.getExtras()).scope);

        assertTrue(answerFromWeChat(BaseResp.ErrCode.ERR_OK).isFinishing());
        // Server id 5 is WXLogin's argument and "localhost:9000" comes from init. A cancelled
        // answer still finishes the activity but adds no call.
        assertEquals(List.of("onVerifyLogin(code1, 5, localhost:9000, 2)"), NativeGame.calls);
        assertTrue(answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals(1, NativeGame.calls.size());
    }

    /**
     * Builds the answer intent through WeChat's own MMessageActV2 sender, so wx_api.handleIntent
     * parses it as a real answer.
     */
    private static WXEntryActivity answerFromWeChat(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "code1";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "org.cocos2dx.cpp";
        args.targetClassName = WXEntryActivity.class.getName();
        // The appid must match "wxid", the id that init registered.
        args.content = "weixin://sendresp?appid=wxid";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void leLoginIsAGuestWithTheAndroidId() {
        // Needs no Init. The Android id becomes the openid with platform number 4.
        GGDeviceSDKCom.LeLogin();
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(List.of("onLogin(" + androidId + ", , , 1, 4)"), NativeGame.calls);
    }

    @Test
    public void logoutLeavesQQTapTapAndYSDK() {
        init(true);
        GGDeviceSDKCom.TapTapLogin(5);
        idle();
        GGDeviceSDKCom.Logout();
        idle();
        // One Tencent logout line, no TapTap profile, and a YSDK login record with ret 1.
        assertEquals(1, logged("openSDK_LOG.Tencent", "logout"));
        assertNull(TapLoginHelper.getCurrentProfile());
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        assertEquals(1, record.ret);
    }

    @Test
    public void aSecondLoginIsIgnoredWhileOneWaits() {
        init(true);
        GGDeviceSDKCom.QQLogin(5);
        // The TapTap call comes while QQ is pending, so it is dropped: there is one guest login
        // and one QQ onLogin.
        GGDeviceSDKCom.TapTapLogin(5);
        idle();
        assertEquals(1, logged("YSDK", "login Guest"));
        assertEquals(1, NativeGame.calls.size());
        assertTrue(NativeGame.calls.get(0).endsWith(", 1, 3)"));
    }

    @Test
    public void withoutAntiAddictionTheLoginGoesStraightToThePlatform() {
        init(false);
        GGDeviceSDKCom.QQLogin(5);
        // Without anti-addiction no turn is recorded and no guest login happens, yet the QQ login
        // still arrives.
        assertEquals(gg_login_normal, GGDeviceSDKCom.s_turn_login);
        idle();
        assertEquals(0, logged("YSDK", "login Guest"));
        assertTrue(NativeGame.calls.get(0).endsWith(", 1, 3)"));
    }

    @Test
    public void wxLoginWithoutWeChatDropsTheServerId() {
        init(false);
        AppActivity.wx_api = null;
        GGDeviceSDKCom.WXLogin(5);
        // With no WeChat API, the server id 5 is not kept.
        assertEquals(0, GGDeviceSDKCom.s_ret_serverid);
    }

    @Test
    public void aFailedLoginLogsOutAnd3000EndsAntiAddiction() {
        init(true);
        // A real guest login runs first so the listener has a session to log out of.
        YSDKApi.login(ePlatform.Guest);
        idle();
        UserLoginRet ret = new UserLoginRet();
        // Flag 1001 shows the cancelled-authorisation toast and keeps anti-addiction. Flag 0 here
        // shows the generic error. Flag 3000 turns anti-addiction off and resets the turn.
        ret.flag = 1001;
        GGDeviceSDKCom.sUserListener.OnLoginNotify(ret);
        assertEquals("用户取消授权，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(GGDeviceSDKCom.s_bAntiAddiction);
        ret.flag = 0;
        GGDeviceSDKCom.sUserListener.OnLoginNotify(ret);
        assertEquals("UserLogin error!!!", ShadowToast.getTextOfLatestToast());
        ret.flag = 3000;
        GGDeviceSDKCom.sUserListener.OnLoginNotify(ret);
        assertFalse(GGDeviceSDKCom.s_bAntiAddiction);
        assertEquals(gg_login_normal, GGDeviceSDKCom.s_turn_login);
    }
}
