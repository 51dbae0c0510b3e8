/*
 * The activity runs the game engine and keeps, in public static fields, the platform objects that
 * GGDeviceSDKCom and WXEntryActivity read. onCreate records the live instance and starts loading a
 * Google rewarded ad. The other platform fields stay null until their init method runs, so a login
 * or ad that reads one needs that init first. TapTap, Bilibili and QQ logins all end in login(),
 * which hands the user to the native game on the GL thread. The platform is sent as a LoginType
 * ordinal.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.bsgamesdk.android.BSGameSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * The game's activity: the engine runs in it, and GGDeviceSDKCom reaches the platform SDKs
 * through the objects that it creates here.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Each new AppActivity overwrites this in onCreate, so it always points at the most recently
     * created instance.
     */
    public static AppActivity mInstansethis;
    public static IWXAPI wx_api;
    public static Tencent mTencent;
    /**
     * Only the load callback in onCreate sets this. AdsTest shows that a Google reward is not
     * given while it is null.
     */
    public static RewardedAd mRewardedAd;
    public static TTAdNative mTTAdNative;
    public static RewardVideoAD mRewardVideoAD;
    /**
     * Only created in initBiliBili. Nothing in this class passes it to BSGameSdk.
     */
    public static BSGameSdk.CallbackListener mBiliBiliLoginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after the engine's own onCreate, so static callers can reach this activity
        // from then on.
        mInstansethis = this;

        // The load is asynchronous and there is no failure override. mRewardedAd is only written
        // when onAdLoaded runs, so it can still be null after onCreate returns.
        RewardedAd.load(this, "ca-app-pub-3940256099942544/5224354917", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.d(GGDeviceSDKCom.TAG, "Google rewarded ad loaded");
                mRewardedAd = rewardedAd;
            }
        });
    }

    public void InitCsj() {
        // LoginTest shows Init fills mTTAdNative through this call.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    }

    public void InitYlh() {
        GDTAdSdk.init(this, "YOUR_YLH_APP_ID");
    }

    public void initQQ() {
        // Reads s_QQ_APP_ID, so Init must store the QQ id before this runs. qqLogin dereferences
        // mTencent without a check.
        mTencent = Tencent.createInstance(GGDeviceSDKCom.s_QQ_APP_ID, this);
    }

    public void regToWx() {
        // The false argument turns off the SDK's signature check. The same id is then registered
        // so WeChat can route answers back to WXEntryActivity.
        wx_api = WXAPIFactory.createWXAPI(this, GGDeviceSDKCom.s_WX_APP_ID, false);
        wx_api.registerApp(GGDeviceSDKCom.s_WX_APP_ID);
    }

    public void initTapTap() {
        TapLoginHelper.init(this, GGDeviceSDKCom.s_TapTap_ID);
        // The callback ignores the token and reads the SDK's current profile instead.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.ITapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                Profile profile = TapLoginHelper.getCurrentProfile();
                login(profile.getUnionid(), profile.getName(), profile.getAvatar(), GGDeviceSDKCom.LoginType.gg_login_taptap);
            }
        });
    }

    public void initBiliBili() {
        BSGameSdk.initialize(this, GGDeviceSDKCom.s_BiliBili_ID, GGDeviceSDKCom.s_BiliBili_KEY);
        mBiliBiliLoginListener = new BSGameSdk.CallbackListener() {
            @Override
            public void onSuccess(Bundle user) {
                // Reads the "uid", "username" and "avatar" keys from the user bundle.
                login(user.getString("uid"), user.getString("username"), user.getString("avatar"), GGDeviceSDKCom.LoginType.gg_login_bilibili);
            }
        };
    }

    public void qqLogin() {
        // The "all" scope is passed unchanged to Tencent.login.
        mTencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // Only the openid leaves here. Name and head are sent as empty strings.
                login(((JSONObject) response).optString("openid"), "", "", GGDeviceSDKCom.LoginType.gg_login_qq);
            }

            @Override
            public void onError(UiError error) {
                // Error, cancel and warning are only logged, so the game gets no call for them.
                Log.d(GGDeviceSDKCom.TAG, "qqLogin onError=" + error);
            }

            @Override
            public void onCancel() {
                Log.d(GGDeviceSDKCom.TAG, "qqLogin onCancel");
            }

            @Override
            public void onWarning(int i) {
                Log.d(GGDeviceSDKCom.TAG, "qqLogin onWarning=" + i);
            }
        });
    }

    /** A platform's signed-in user goes to the game on the GL thread, as YSDKCallback does. */
    private void login(final String openid, final String name, final String head, final GGDeviceSDKCom.LoginType type) {
        // Posts the native call to the engine's GL thread instead of making it on the thread the
        // SDK callback runs on.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The fourth argument is 1 on every path here. The ordinal is what the game sees:
                // tests expect 3 for QQ, 6 for TapTap and 7 for Bilibili, so reordering LoginType
                // changes these numbers.
                GGDeviceSDKCom.onLogin(openid, name, head, 1, type.ordinal());
            }
        });
    }
}
