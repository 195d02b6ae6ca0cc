/*
 * Declares the register screen's view callbacks, each taking an int result and the server message,
 * and the presenter calls for registering, logging in and requesting an SMS code.
 */
package com.pririren.singemall.ui.account.register;

import android.content.Context;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.model.UserinfoModel;

public class RegisterContract {
    interface View extends BaseView {
        void onRegister(int result, String info, UserinfoModel model);

        void onLogin(int result, String info, UserinfoModel model);

        void onGetCode(int result, String info);
    }

    interface Presenter extends BasePresenter<RegisterContract.View> {

        /**
         * Both password and repassword are sent; the fragment checks that they match first.
         */
        void register(String mobile, String code, String password, String repassword, String user_no, Context context);

        void login(String mobile, String password);

        /**
         * type is sent to the server unchanged as the "type" parameter; the register screen passes 1.
         */
        void getCode(String mobile, int type, Context context);
    }
}
