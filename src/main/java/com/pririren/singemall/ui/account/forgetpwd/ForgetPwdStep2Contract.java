/*
 * Pairs the step-two view and presenter: findpwdSave sends the new password, and onFindpwdSave
 * reports result 1 or 0 with the server message.
 */
package com.pririren.singemall.ui.account.forgetpwd;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class ForgetPwdStep2Contract {

    interface View extends BaseView {


        void onFindpwdSave(int result, String info);

    }



    interface Presenter extends BasePresenter<View> {

        void findpwdSave(String mobile, String password, String repassword);

    }
}
