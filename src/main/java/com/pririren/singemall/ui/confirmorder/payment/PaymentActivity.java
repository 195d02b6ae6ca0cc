/*
 * Lets the user pick one of three ways to pay for an order and then starts that payment. Balance
 * payment hands off to another screen. Alipay and WeChat first ask PaymentPresenter for
 * server-signed order data, then launch the matching SDK. order_id and totalmoney come from the
 * launching Intent and are passed unchanged to the presenter calls. The Alipay result comes back
 * through mHandler on the main thread, the WeChat result arrives as a local broadcast handled by
 * AliPayCastReceiver, and the balance flow reports back through onActivityResult.
 */
package com.pririren.singemall.ui.confirmorder.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.R;
import com.pririren.singemall.base.BaseActivity;
import com.pririren.singemall.ui.account.LoginAndRegisterActivity;
import com.pririren.singemall.ui.confirmorder.checkpay.CheckPayActivity;
import com.pririren.singemall.ui.mine.myorder.MyOrderActivity;
import com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2.PayPwd2Activity;
import com.pririren.singemall.util.payali.AuthResult;
import com.pririren.singemall.util.payali.PayResult;
import com.pririren.singemall.util.utilcode.StringUtils;
import com.pririren.singemall.util.utilcode.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

@SuppressWarnings("all")
public class PaymentActivity extends BaseActivity implements PaymentContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Both are overwritten from the launching Intent in loadViewLayout; getStringExtra gives null
     * when the caller did not supply the extra, so these empty defaults only last until then.
     */
    String order_id = "";
    String totalmoney = "";
    PaymentContract.Presenter presenter;
    @BindView(R.id.iv_balance)
    CheckBox ivBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.iv_zfb)
    CheckBox ivZfb;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.iv_wx)
    CheckBox ivWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Selected method: 0 is balance, 1 is Alipay, 2 is WeChat. As an int field it starts at 0, so
     * tapping pay before choosing anything takes the balance route.
     */
    int type;
    Intent intent;
    private int pay_type = 1;
    /**
     * Message codes that tell mHandler whether msg.obj holds an Alipay pay result (a String) or an
     * auth result (a Map).
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage runs there. This is how the Alipay result from the worker thread
     * gets back to a thread where toasts and startActivity may be called.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw String returned by PayTask.pay, wrapped in PayResult to
                    // read its status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                        // On success a global broadcast with action com.lnkj.weixin.back is sent
                        // through sendBroadcast, not through the LocalBroadcastManager used for
                        // WeChat, before the order list opens and this screen closes.
                        Intent intent_zfb = new Intent();
                        intent_zfb.setAction("com.lnkj.weixin.back");
                        intent_zfb.putExtra("msg", "支付宝返回");
                        sendBroadcast(intent_zfb);
                        Intent intent2 = new Intent(PaymentActivity.this, MyOrderActivity.class);
                        startActivity(intent2);
                        finish();
                    } else {
                        // “8000” 代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Pending (8000) and failure both leave the user on this screen, so
                            // they can wait or pay again.
                            ToastUtils.showLong("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showLong("支付失败,请稍后重试");

                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showLong("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showLong("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private LocalBroadcastManager localBroadcastManager;
    private AliPayCastReceiver aliPayCastReceiver;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
        totalmoney = getIntent().getStringExtra("totalmoney");
        // The presenter keeps this activity as its view and also uses it as the tag for its
        // network requests.
        presenter = new PaymentPresenter(this);
        presenter.attachView(this);

        tvTitle.setText("支付订单");
        tvMoneyTotal.setText(totalmoney);
    }

    @Override
    protected void processLogic() {

        // 接收微信支付结果的本地广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        aliPayCastReceiver = new AliPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();

        // The receiver only sees broadcasts with exactly this action sent through the local
        // manager, and it reads an int extra named response.
        intentFilter.addAction("com.lnkj.wxpay");//微信支付
        localBroadcastManager.registerReceiver(aliPayCastReceiver, intentFilter);
    }


    /**
     * localBroadcastManager is assigned only in processLogic, so this relies on processLogic
     * having run before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(aliPayCastReceiver);
    }

    /**
     * Each method has two click targets, the checkbox and its whole row, and both do the same
     * thing. They set type and check exactly one of the three boxes, so the boxes act like a radio
     * group. tv_pay then dispatches on type.
     */
    @OnClick({R.id.btnLeft, R.id.iv_balance, R.id.ll_balance, R.id.iv_zfb, R.id.ll_zfb, R.id.iv_wx, R.id.ll_wx, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_balance:
                type = 0;
                ivBalance.setChecked(true);
                ivWx.setChecked(false);
                ivZfb.setChecked(false);
                break;
            case R.id.ll_balance:
                type = 0;
                ivBalance.setChecked(true);
                ivWx.setChecked(false);
                ivZfb.setChecked(false);
                break;
            case R.id.iv_zfb:
                type = 1;
                ivBalance.setChecked(false);
                ivWx.setChecked(false);
                ivZfb.setChecked(true);
                break;
            case R.id.ll_zfb:
                type = 1;
                ivBalance.setChecked(false);
                ivWx.setChecked(false);
                ivZfb.setChecked(true);
                break;
            case R.id.iv_wx:
                type = 2;
                ivBalance.setChecked(false);
                ivWx.setChecked(true);
                ivZfb.setChecked(false);
                break;
            case R.id.ll_wx:
                type = 2;
                ivBalance.setChecked(false);
                ivWx.setChecked(true);
                ivZfb.setChecked(false);
                break;
            case R.id.tv_pay:
                switch (type) {
                    //余额支付
                    case 0:
                        // A pay password value of 0 opens PayPwd2Activity, started without a
                        // result. Otherwise CheckPayActivity handles the balance payment under
                        // request code 111, which onActivityResult matches.
                        if (MyApplication.getInstance().getCurrentUser().getPay_password() == 0) {
                            intent = new Intent(PaymentActivity.this, PayPwd2Activity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(PaymentActivity.this, CheckPayActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivityForResult(intent, 111);
                        }
                        break;
                    //支付宝支付
                    case 1:
                        // This only asks the server for the signed Alipay order string; the
                        // payment itself starts in payOrderZfb when the presenter calls back. The
                        // presenter returns silently if there is no current user or its token is
                        // empty.
                        presenter.payment_zfb(order_id, MyApplication.getInstance().getCurrentUser().getUser_id());
                        break;
                    //微信支付
                    case 2:
                        try {
                            // sendReq can only open WeChat if it is installed, so without it the
                            // server is not asked for prepay data at all.
                            if (!StringUtils.isWeixinAvilible(getApplicationContext())) {
                                ToastUtils.showLong("您还没有安装微信");
                                return;
                            }
                            // Without a logged-in user id the user is sent to login instead of the
                            // server being called.
                            if (MyApplication.getInstance().getCurrentUser() != null && MyApplication.getInstance().getCurrentUser().getUser_id() != null) {
                                presenter.payment_wx(MyApplication.getInstance().getCurrentUser().getUser_id(), order_id);
                            } else {
                                ToastUtils.showLong("您未登录，请先登录");
                                gotoActivity(LoginAndRegisterActivity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
                break;
        }
    }

    @Override
    public void payment(String data) {
    }


    /**
     * Called by the presenter with the order string from the server. PayTask.pay blocks until the
     * Alipay UI returns, so it runs on a new thread and posts its raw result string to mHandler as
     * SDK_PAY_FLAG.
     */
    @Override
    public void payOrderZfb(String data) {
        final String orderInfo = data;
        try {
            // 支付宝支付需在子线程中调用
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a WeChat PayReq from the server's prepay data and hands it to the WeChat app. Fields
     * are copied one to one, and the timestamp is turned into a String by concatenation because
     * PayReq.timeStamp is a String. sendReq returns at once; the outcome arrives later through the
     * com.lnkj.wxpay local broadcast.
     */
    @Override
    public void payOrderWX(WXBean bean) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, bean.getAppid(), true);
        //将该app注册到微信
        api.registerApp(bean.getAppid());

        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp() + "";
        request.sign = bean.getSign();
        api.sendReq(request);

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
    /**
     * Receives the WeChat pay outcome by comparing the int extra response with the WeChat SDK
     * error codes. A broadcast without that extra reads as 0, which equals ERR_OK, so it counts as
     * success.
     */
    public class AliPayCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("response", 0);
            String rText;
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    rText = "支付成功";
                    // Only the success case sets result code 9000 for the activity that started
                    // this screen, before finishing.
                    PaymentActivity.this.setResult(9000);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    rText = "支付取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    rText = "支付被拒绝";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    rText = "支付不支持";
                    break;
                default:
                    rText = "未知错误";
                    break;
            }
            // Every outcome, success or not, shows a toast, opens the order list and finishes this
            // screen.
            ToastUtils.showLong(rText);
            Intent intent2 = new Intent(PaymentActivity.this, MyOrderActivity.class);
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Only result code 666 from CheckPayActivity, under request 111, closes this screen. Any other
     * result, including a cancel, leaves the user here to choose again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==111&&resultCode==666){
            finish();
        }
    }
}
