/*
 * Checks that doGuangGao reports onGuangGaoBack(first argument, third argument) to the game once
 * the main looper runs. The second argument picks the path: 1 for Google, 2 for ByteDance, 3 for
 * the QQ ad. The ByteDance and QQ cases call init first because they use objects Init creates. The
 * Google ad is loaded in onCreate and needs no init.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.host.NativeGame;
import org.junit.Test;

import java.util.List;

public class AdsTest extends GameTest {
    @Test
    public void googleAdRewardsTheGame() {
        GGDeviceSDKCom.doGuangGao(7, 1, 50);
        idle();
        assertEquals(List.of("onGuangGaoBack(7, 50)"), NativeGame.calls);
    }

    @Test
    public void bytedanceAdRewardsTheGame() {
        init(true);
        GGDeviceSDKCom.doGuangGao(8, 2, 60);
        idle();
        assertEquals(List.of("onGuangGaoBack(8, 60)"), NativeGame.calls);
        assertEquals(1, logged(GGDeviceSDKCom.TAG, "onAdClose"));
    }

    @Test
    public void qqAdRewardsTheGame() {
        init(true);
        GGDeviceSDKCom.doGuangGao(9, 3, 70);
        idle();
        assertEquals(List.of("onGuangGaoBack(9, 70)"), NativeGame.calls);
        assertTrue(AppActivity.mRewardVideoAD.hasShown());
    }

    @Test
    public void nothingIsRewardedWithoutAnAdOrForAnotherNetwork() {
        // With no loaded Google ad, network 1 gives nothing. Network 4 gives nothing either.
        AppActivity.mRewardedAd = null;
        GGDeviceSDKCom.doGuangGao(7, 1, 50);
        GGDeviceSDKCom.doGuangGao(7, 4, 50);
        idle();
        assertTrue(NativeGame.calls.isEmpty());
    }
}
