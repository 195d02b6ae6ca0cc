/*
 * Declares both sides of the recharge screen: the presenter sends the amount and payment type to
 * the server, and the view receives the reply in onReCharge and launches the matching payment.
 */
package com.pririren.singemall.ui.mine.money.recharge;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.ui.confirmorder.payment.WXBean;

public class RechargeContract {
    interface View extends BaseView {
        void payOrderAli(String data);

        //type == 2
        //{"appid":"YOUR_WX_APP_ID",
        // "partnerid":"YOUR_PARTNER_ID",
        // "prepayid":"YOUR_PREPAY_ID",
        // "package":"Sign=WXPay",
        // "noncestr":"YOUR_NONCE_STR",
        // "timestamp":1477051506,
        // "sign":"YOUR_SIGN"}
        void payOrderWX(WXBean bean);

        /**
         * result is 1 on success and 0 on failure; type echoes the value given to userRecharge.
         */
        void onReCharge(int result, String msg, String data,int type);
    }

    interface Presenter extends BasePresenter<View> {
        void userRecharge(String recharge_money, int type);
    }
}
