/*
 * Receives WeChat's answer intents and passes them to AppActivity.wx_api, which dispatches them to
 * onReq or onResp. regToWx must have run first because wx_api is read without a null check. Only a
 * successful SendAuth response goes on to onVerifyLogin; every other answer is logged and dropped.
 * The activity finishes in both callbacks.
 */
package org.cocos2dx.cpp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GGDeviceSDKCom;

/**
 * WeChat answers a request by starting this activity; an authorised login's code goes to the
 * game, which verifies it with the verify server.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivity.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new answer.
        setIntent(intent);
        AppActivity.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(GGDeviceSDKCom.TAG, "WXEntryActivity onResp errCode=" + resp.errCode);
        // Cancelled or failed authorisations and non-auth responses stop here. Example from
        // LoginTest: code "code1", server id 5 and "localhost:9000" arrive as onVerifyLogin(code1,
        // 5, localhost:9000, 2).
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            GGDeviceSDKCom.onVerifyLogin(((SendAuth.Resp) resp).code, GGDeviceSDKCom.s_ret_serverid,
                    GGDeviceSDKCom.s_verifyServerAdress + ":" + GGDeviceSDKCom.s_verifyServerPort, GGDeviceSDKCom.LoginType.gg_login_wx.ordinal());
        }
        finish();
    }
}
