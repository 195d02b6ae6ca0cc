/*
 * Pairs the step-one view and presenter: the presenter issues the send-code and check-code
 * requests and answers each through its matching view callback with result 1 or 0.
 */
package com.pririren.singemall.ui.account.forgetpwd;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class ForgetPwdStep1Contract {

    interface View extends BaseView {

        void onSendCode(int result, String info);

        void onCheckCode(int result, String info);
    }


    interface Presenter extends BasePresenter<View> {


        void smsCode(String mobile, int type);

        void checkSmsCode(String mobile, String code);

    }
}
