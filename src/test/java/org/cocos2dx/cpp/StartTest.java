/*
 * Runs without GameTest, so nothing is reset and Init is not called. Launching AppActivity alone
 * must set mInstansethis and load the Google rewarded ad.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startSetsTheActivityAndLoadsTheGoogleAd() {
        // Nulled so a non-null value proves this launch loaded the ad.
        AppActivity.mRewardedAd = null;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.mInstansethis);
        assertNotNull(AppActivity.mRewardedAd);
    }
}
