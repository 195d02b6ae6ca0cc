/*
 * Pairs the presenter call that checks the old pay password with the view callback that receives
 * the outcome, the message and the password.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd1;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class PayPwd1Contract {
    interface Presenter extends BasePresenter<PayPwd1Contract.View> {
        void checkOldPassword(final String old_password);
    }

    interface View extends BaseView {
        void onCheck(int result, String msg, String pwd);
    }
}
