/*
 * Sends the login form to the server and reports the outcome to the attached view. Success gives
 * result 1 with the parsed user, failure gives 0 with null, and both pass the server's info
 * message.
 */
package com.pririren.singemall.ui.account.login;

import android.content.Context;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(String mobile, String password, Context context) {
        // Names and values are parallel arrays: position i of the first names position i of the
        // second.
        Net.getInstance( ).post("https://api.mall.example/Api/PublicApi/login",
                new String[]{"mobile", "password"},
                new Object[]{mobile, password},
                new CallbackListener<ResponseResult>(context) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // mView is null once the view detaches. In that case nothing runs,
                        // including storing the user.
                        if (mView != null) {
                            UserinfoModel model = response.getConvert(UserinfoModel.class);
                            mView.onLogin(1, response.getInfo( ), model);
                            // Runs after onLogin, so the view receives the model as an argument
                            // before the application-wide user is set.
                            MyApplication.getInstance( ).setUser(model);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onLogin(0, response.getInfo( ), null);
                        }
                    }
                });


    }
}
