/*
 * Checks the device queries. The Android id is returned as is, and the MAC address is "yk"
 * followed by that id. Orientation codes 0, 1 and 2 map to landscape, portrait and full sensor.
 * startURL sends an ACTION_VIEW intent for the URL. getcode picks a charset, and the CPU ABI
 * follows the host machine.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;

public class DeviceTest extends GameTest {
    @Test
    public void androidIdAndMacAddressComeFromTheDevice() {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id must be non-empty, otherwise the equality checks below could pass with two empty
        // values.
        assertFalse(androidId.isEmpty());
        assertEquals(androidId, GGDeviceSDKCom.getAndroidID());
        assertEquals("yk" + androidId, GGDeviceSDKCom.getLocalMacAddress());
    }

    @Test
    public void orientationIsLandscapePortraitOrFullSensor() {
        GGDeviceSDKCom.select_landscape_protrait(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        GGDeviceSDKCom.select_landscape_protrait(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        GGDeviceSDKCom.select_landscape_protrait(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void startUrlOpensItInTheBrowser() {
        GGDeviceSDKCom.startURL("https://www.share.example/");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.share.example/"), intent.getData());
    }

    @Test
    public void getcodeGivesTheFirstCharsetThatKeepsTheText() {
        // The order shown is GB2312, then ISO-8859-1, then UTF-8. "中文" fits GB2312, "ß" first fits
        // ISO-8859-1, and "€" fits neither, so it falls through to UTF-8.
        assertEquals("GB2312", GGDeviceSDKCom.getcode("中文"));
        assertEquals("ISO-8859-1", GGDeviceSDKCom.getcode("ß"));
        assertEquals("UTF-8", GGDeviceSDKCom.getcode("€"));
    }

    @Test
    public void cpuAbiComesFromTheMachine() {
        // The expected ABI depends on the machine running the JVM: aarch64 gives "arm64-v8a" and
        // anything else gives "x86".
        assertEquals(System.getProperty("os.arch").equals("aarch64") ? "arm64-v8a" : "x86", GGDeviceSDKCom.getCPUABI());
    }
}
