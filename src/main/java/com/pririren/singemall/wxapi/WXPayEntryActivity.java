/*
 * Receives the pay result the WeChat app returns by starting this screen. The WeChat API object
 * parses the intent and calls back onResp, which rebroadcasts the error code locally and closes.
 * An intent the API cannot handle closes the screen at once.
 */
package com.pririren.singemall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay result lands here; it is passed on as the local broadcast "com.lnkj.wxpay" with the
 * int extra "response" (BaseResp.errCode) that PaymentActivity and RechargeActivity listen for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id arrives with each pay order from the server; reading a result does not need it.
        api = WXAPIFactory.createWXAPI(this, null, false);
        // handleIntent answers false when the intent carries nothing for this handler, so an empty
        // screen does not linger.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with a result that arrives while the screen is already
        // open.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent("com.lnkj.wxpay");
        // The raw errCode is passed on unchanged, so the listening screens decide what each value
        // means.
        intent.putExtra("response", resp.errCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The screen shows nothing of its own, so it closes as soon as the code is sent.
        finish();
    }
}
