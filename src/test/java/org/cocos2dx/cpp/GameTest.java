/*
 * Base for the Robolectric tests. Before each test it clears the recorded native calls, resets the
 * static login state and signs out of YSDK and TapTap. Then it builds AppActivity through setup so
 * onCreate runs. init calls Init with fixed ids and the verify server localhost:9000 and then
 * drains the main looper. logged counts matching log entries.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taptap.sdk.TapLoginHelper;
import com.tencent.ysdk.api.YSDKApi;

import org.cocos2dx.host.NativeGame;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the program does; the native game's calls are read from NativeGame. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected AppActivity activity;

    @Before
    public void startGame() {
        // These are statics that outlive a test in the same JVM, so they are reset before each
        // one.
        NativeGame.calls.clear();
        GGDeviceSDKCom.s_turn_login = GGDeviceSDKCom.LoginType.gg_login_normal;
        GGDeviceSDKCom.s_ret_serverid = 0;
        YSDKApi.logout();
        TapLoginHelper.logout();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The flag sets anti-addiction. LoginTest shows it decides whether logins detour through a
     * YSDK guest login.
     */
    protected static void init(boolean bAntiAddiction) {
        GGDeviceSDKCom.Init("wxid", "wxkey", "qqid", "qqkey", "tapid", "taptoken", "biliid", "bilikey", bAntiAddiction, "localhost", 9000);
        idle();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper so far. The posted native calls only appear in
        // NativeGame.calls after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts entries under the tag whose message contains the text anywhere, not exact matches.
     */
    protected static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            count += item.msg.contains(text) ? 1 : 0;
        return count;
    }
}
