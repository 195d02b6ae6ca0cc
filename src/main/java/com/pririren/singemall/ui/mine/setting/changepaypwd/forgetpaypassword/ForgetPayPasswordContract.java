/*
 * Declares the reset-payment-password flow: the presenter either requests an SMS code or submits
 * the reset. It answers through onGetCode or onSet with a result of 1 or 0.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.forgetpaypassword;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class ForgetPayPasswordContract {
    interface View extends BaseView {
        void onSet(int result, String msg);

        void onGetCode(int result, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void smsCode(String mobile, int type);

        void findPaymentPassword(String mobile, String code, String password);
    }
}
