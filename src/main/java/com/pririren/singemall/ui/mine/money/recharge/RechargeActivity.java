/*
 * Lets the user enter a recharge amount, choose Alipay or WeChat, and pay. Submitting sends the
 * amount and a type code through the presenter, whose reply arrives in onReCharge. From there an
 * order string goes to the Alipay SDK on a worker thread, or a parsed WeChat pay request is sent
 * to the WeChat app. Alipay results come back through mHandler on the main thread. WeChat results
 * arrive as a local broadcast to WXPayCastReceiver, which is registered in onFirstIn and
 * unregistered in onDestroy. A success, or an Alipay pending status, sets RESULT_OK and closes the
 * screen.
 */
package com.pririren.singemall.ui.mine.money.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.pririren.singemall.R;
import com.pririren.singemall.base.z.mvp.MVPBaseActivity;
import com.pririren.singemall.ui.confirmorder.payment.WXBean;
import com.pririren.singemall.util.payali.AuthResult;
import com.pririren.singemall.util.payali.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class RechargeActivity extends MVPBaseActivity<RechargeContract.View, RechargePresenter>
        implements RechargeContract.View {

    /**
     * These are the what codes for messages posted to mHandler: SDK_PAY_FLAG carries the Alipay
     * pay result string and SDK_AUTH_FLAG an authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ck_alipay)
    CheckBox ckAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ck_wechatPay)
    CheckBox ckWechatPay;
    @BindView(R.id.ll_wechatPay)
    LinearLayout llWechatPay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_money)
    EditText et_money;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_layout;
    }

    @Override
    protected void initView_Bindings() {

    }

    @Override
    protected void onFirstIn(Bundle savedInstanceState) {
        // The receiver must be registered before any WeChat payment starts so that its result
        // broadcast is caught; it listens only for the com.lnkj.wxpay action.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mWXPayCastReceiver = new WXPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lnkj.wxpay");
        localBroadcastManager.registerReceiver(mWXPayCastReceiver, intentFilter);
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void onDestroyed() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onFirstIn; without it the broadcast manager would keep
        // holding the receiver, an inner class, and through it this activity after destruction.
        localBroadcastManager.unregisterReceiver(mWXPayCastReceiver);
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClicked() {
        finish();
    }

    @OnClick(R.id.ll_alipay)
    public void onLlAlipayClicked() {
        // The two checkboxes act as a radio pair: tapping either row checks its own box and clears
        // the other, and onTvSubmitClicked relies on this to pick the type.
        ckAlipay.setChecked(true);
        ckWechatPay.setChecked(false);
    }

    @OnClick(R.id.ll_wechatPay)
    public void onLlWechatPayClicked() {
        ckAlipay.setChecked(false);
        ckWechatPay.setChecked(true);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // The amount is passed on as raw text without parsing, so an empty field is sent as an
        // empty string.
        String money = et_money.getText().toString();
        int type;
        // Type 1 means Alipay and 2 means WeChat; when neither box is checked the else branch
        // sends 2.
        if (ckAlipay.isChecked()) {
            type = 1;
        } else {
            type = 2;
        }
        mPresenter.userRecharge(money, type);
    }

    /**
     * The handler is built while the activity is constructed on the main thread, so results posted
     * from the pay thread are handled where toasts and finish may be called.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果, 请务必以服务端异步通知或服务端查询订单接口为准,
                     * 客户端支付结果仅作展示使用
                     */
                    String resultInfo = payResult.getResult();

                    // Status 9000 means success and 8000 a pending confirmation, and both set
                    // RESULT_OK and finish; any other status only shows a failure toast and keeps
                    // the screen open so the user can retry.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功, 需要依赖服务端的异步通知
                        showToast("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果, 需要依赖服务端的异步通知
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Either authorization outcome only shows a toast containing the auth code and
                    // leaves the screen open.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code  为 “200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals
                            (authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id(支付宝的用户ID)
                        // 传入，则支付账户为该授权 用户的id
                        showToast("授权成功" + "\n" +
                                String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败" +
                                String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    public void payOrderAli(String data) {
        /**
         * 支付宝支付
         */
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay runs on this separate thread so the SDK call never occupies the main
                // thread; its result string is handed to mHandler under SDK_PAY_FLAG.
                PayTask alipay = new PayTask(RechargeActivity.this);
                //支付宝支付
                String result = alipay.pay(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void payOrderWX(WXBean bean) {
        /**
         * 微信支付
         */
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), bean.getAppid(), true);
        api.registerApp(bean.getAppid());
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled();

        // A missing WeChat app only triggers a toast; the request below is still built and sent.
        if (!sIsWXAppInstalledAndSupported) {
            showToast("未安装微信,请安装后再支付");
        }

        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        // PayReq.timeStamp is a String, so the numeric timestamp is converted by concatenation,
        // for example 1477051506 becomes "1477051506".
        request.timeStamp = bean.getTimestamp() + "";
        request.sign = bean.getSign();
        //调起微信支付
        api.sendReq(request);
    }

    @Override
    public void onReCharge(int result, String msg, String data, int type) {
        // result is 1 from the presenter's success callback and 0 from its failure callback. On
        // failure, msg is the server info shown as a toast and data is null.
        if (result == 1) {
            if (type == 1) {
                payOrderAli(data);
            }
            if (type == 2) {
                try {
                    WXBean bean = JSON.parseObject(data, WXBean.class);
                    // The JSON key package is read separately and copied into packageX, because
                    // that value becomes PayReq.packageValue.
                    bean.setPackageX(JSON.parseObject(data).getString("package"));
                    payOrderWX(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    new AlertDialog.Builder(getContext())
                            .setMessage(data)
                            .setNeutralButton("ok", null)
                            .show();
                }
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * Set in onFirstIn and used again in onDestroy, so the same receiver instance is unregistered.
     */
    private WXPayCastReceiver mWXPayCastReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Receives the WeChat pay outcome as an int extra named response and maps it to a toast
     * message. Only 0 sets RESULT_OK and closes the screen, so -2 cancel, -4 reject and -5
     * unsupported leave the user here to try again. A broadcast without the extra reads as 0.
     */
    public class WXPayCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int response = intent.getIntExtra("response", 0);

            String wxresponse;
            switch (response) {
                case 0:
                    wxresponse = "支付成功";
                    RechargeActivity.this.setResult(RESULT_OK);
                    finish();
                    break;
                case -5:
                    wxresponse = "支付不支持";
                    break;
                case -4:
                    wxresponse = "支付被拒绝";
                    break;
                case -2:
                    wxresponse = "支付取消";
                    break;
                default:
                    wxresponse = "未知错误";
                    break;
            }
            showToast(wxresponse);
        }
    }

}
