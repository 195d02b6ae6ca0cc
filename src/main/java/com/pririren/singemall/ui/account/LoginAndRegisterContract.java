/*
 * Declares the two interfaces linking the account screen to its presenter: the view requests a
 * third-party login with the platform's user data, and the presenter replies through onThirdLogin
 * with a result code, message and user.
 */
package com.pririren.singemall.ui.account;

import android.content.Context;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.model.UserinfoModel;

public class LoginAndRegisterContract {
     interface Presenter extends BasePresenter<View> {
        void thirdLogin(String openid, String three_party, String nickname, String head_pic, Context context);
	}
     interface View extends BaseView {
        void onThirdLogin(int result ,String msg ,UserinfoModel info);
	}
}
