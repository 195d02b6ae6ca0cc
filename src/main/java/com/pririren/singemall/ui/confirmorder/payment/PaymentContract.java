/*
 * Declares the view callbacks and presenter requests for the payment screen. payment_wx takes the
 * user id first, while payment and payment_zfb take the order first.
 */
package com.pririren.singemall.ui.confirmorder.payment;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

public class PaymentContract {

    interface View extends BaseView {

        void payment(String data);

        void payOrderWX(WXBean wxBean);

        void payOrderZfb(String data);

    }

    interface Presenter extends BasePresenter<View> {
        void payment(String order_no, String user_id);

        //微信的接口
        void payment_wx(String user_id, String order_no);

        void payment_zfb(String order_no, String user_id);

    }
}
