/*
 * Drives YSDKCallback through the listeners that init(true) registers in YSDKApi. It covers
 * relation results turned into onLogin and anti-addiction reports. It also covers wakeup,
 * crash-report extras, window close, the launch gift, recharge answers and role and zone reports.
 * Most results are read from the YSDK or TAG logs, from toasts, or from NativeGame.calls after the
 * looper runs.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.launchgift.LaunchGiftApi;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.cocos2dx.host.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Each callback is called as YSDK calls it: through the listener that initYSDK registered. */
public class YSDKCallbackTest extends GameTest {
    @Before
    public void initYSDK() {
        // Every test needs the listeners that Init registers.
        init(true);
    }

    private static UserRelationRet relation(int platform, String gender) {
        // One person whose openId is "open" followed by the platform number, so the output shows
        // which relation produced it.
        UserRelationRet ret = new UserRelationRet();
        ret.platform = platform;
        PersonInfo person = new PersonInfo();
        person.openId = "open" + platform;
        person.nickName = "nick";
        person.pictureSmall = "pic";
        person.gender = gender;
        ret.persons.add(person);
        return ret;
    }

    @Test
    public void relationGoesToTheGameOnTheGlThread() {
        YSDKApi.sUserListener.OnRelationNotify(relation(1, "男"));
        // s_openid is set at once, but onLogin waits for the looper.
        assertEquals("open1", GGDeviceSDKCom.s_openid);
        assertTrue(NativeGame.calls.isEmpty());
        idle();
        assertEquals(List.of("onLogin(open1, nick, pic, 1, 3)"), NativeGame.calls);
    }

    @Test
    public void relationOfOtherPlatformsAndGendersOrOfNobody() {
        YSDKApi.sUserListener.OnRelationNotify(relation(2, "女"));
        YSDKApi.sUserListener.OnRelationNotify(relation(9, null));
        YSDKApi.sUserListener.OnRelationNotify(new UserRelationRet());
        idle();
        // Platform 1 with "男" gave 1, 3. Platform 2 with "女" and platform 9 with null both give 2,
        // 2. A relation with no persons sends nothing.
        assertEquals(List.of("onLogin(open2, nick, pic, 2, 2)", "onLogin(open9, nick, pic, 2, 2)"), NativeGame.calls);
    }

    private static AntiAddictRet instruction(int ret, int type) {
        AntiAddictRet instruction = new AntiAddictRet();
        instruction.ret = ret;
        instruction.type = type;
        return instruction;
    }

    @Test
    public void limitsReportInstructionTypesOneToThree() {
        // Only ret 0 with type 1 to 3 is reported. Here types 1 and 3 are reported, while types 0
        // and 4, and ret 1, are not, so the total is 2.
        YSDKApi.sAntiAddictListener.onTimeLimitNotify(instruction(0, 1));
        YSDKApi.sAntiAddictListener.onLoginLimitNotify(instruction(0, 3));
        YSDKApi.sAntiAddictListener.onTimeLimitNotify(instruction(0, 0));
        YSDKApi.sAntiAddictListener.onLoginLimitNotify(instruction(0, 4));
        YSDKApi.sAntiAddictListener.onTimeLimitNotify(instruction(1, 2));
        assertEquals(1, logged("YSDK", "reportAntiAddictExecute AntiAddictRet{ret=0, type=1"));
        assertEquals(1, logged("YSDK", "reportAntiAddictExecute AntiAddictRet{ret=0, type=3"));
        assertEquals(2, logged("YSDK", "reportAntiAddictExecute"));
    }

    @Test
    public void wakeupTellsWhatItNeeds() {
        WakeupRet ret = new WakeupRet();
        // Flag 3301 must log that a login is needed.
        ret.flag = 3301;
        YSDKApi.sUserListener.OnWakeupNotify(ret);
        assertEquals(1, logged(GGDeviceSDKCom.TAG, "need login"));
    }

    @Test
    public void crashReportGetsTheTimeAndNoData() {
        // The message ends in a yyyy-MM-dd HH:mm:ss timestamp, and the extra data is null.
        assertTrue(YSDKApi.sBuglyListener.OnCrashExtMessageNotify()
                .matches("new Upload extra crashing message for bugly on \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertNull(YSDKApi.sBuglyListener.OnCrashExtDataNotify());
    }

    @Test
    public void windowCloseAsksToLogInAgain() {
        YSDKApi.sWindowCloseListener.onWindowClose();
        assertEquals("请重新登录游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestLoginGetsTheLaunchGift() {
        // With a gift waiting, a guest login logs the launch gift under the Android id.
        LaunchGiftApi.sGiftWaiting = true;
        YSDKApi.login(ePlatform.Guest);
        idle();
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(1, logged("launchGift", androidId));
    }

    @Test
    public void rechargeIsAnsweredUnpaid() {
        // The first argument is reported as saveValue with zone 1. The unpaid answer, flag 3100,
        // logs the expired-login message.
        GGDeviceSDKCom.c2j_recharge("item1", "order1", "cache1");
        idle();
        assertEquals(1, logged("YSDK", "recharge zoneId=1 saveValue=item1"));
        assertEquals(1, logged(GGDeviceSDKCom.TAG, "登录态过期，请重新登录：PayRet{ret=1, flag=3100"));
    }

    @Test
    public void roleAndZoneAreReportedToYSDK() {
        // Both calls report role info with their zone id and name. NotifyZone's fourth argument
        // becomes zoneGameServerId.
        GGDeviceSDKCom.CreateRole("3", "east");
        GGDeviceSDKCom.NotifyZone("4", "west", "1", "g7");
        assertEquals(1, logged("YSDK", "reportGameRoleInfo zoneId=3 zoneName=east"));
        assertEquals(1, logged("YSDK", "reportGameRoleInfo zoneId=4 zoneName=west"));
        assertEquals(1, logged("YSDK", "zoneGameServerId=g7"));
    }
}
