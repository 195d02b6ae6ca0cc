/*
 * Declares the login screen's two roles: a view that receives an int result, the server message
 * and a user, and a presenter that starts a login.
 */
package com.pririren.singemall.ui.account.login;

import android.content.Context;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.model.UserinfoModel;

public class LoginContract {
    interface   View extends BaseView {

        void onLogin(int result, String info, UserinfoModel model);

    }

    interface  Presenter  extends BasePresenter<LoginContract.View> {
        void  login(String mobile, String password, Context  context);
    }
}
