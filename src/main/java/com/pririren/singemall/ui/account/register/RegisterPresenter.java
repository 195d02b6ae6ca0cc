/*
 * Posts registration and SMS-code requests and reports each outcome to the attached view. Each
 * request passes parallel name and value arrays to Net and handles the reply in a
 * CallbackListener. That listener first runs its parent handler, then, if a view is attached,
 * calls the matching view method with 1 on success or 0 on failure and the server's info text. A
 * successful registration also stores the parsed user in MyApplication.
 */
package com.pririren.singemall.ui.account.register;

import android.content.Context;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {
    @Override
    public void register(String mobile, String code, String password, String repassword, String user_no, Context activity) {
        // Five names match five values by position. repassword is sent to the server as well as
        // password, and user_no may be empty.
        Net.getInstance( ).post("https://api.mall.example/Api/PublicApi/register",
                new String[]{"mobile", "code", "password", "repassword", "user_no"},
                new Object[]{mobile, code, password, repassword, user_no},
                new CallbackListener<ResponseResult>(activity) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // With no attached view nothing happens, not even storing the user, since
                        // setUser sits inside this check.
                        if (mView != null) {
                            UserinfoModel userinfoModel = response.getConvert(UserinfoModel.class);
                            mView.onRegister(1, response.getInfo( ), userinfoModel);
                            // Runs after onRegister, which may already have finished the activity.
                            MyApplication.getInstance( ).setUser(userinfoModel);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onRegister(0, response.getInfo( ), null);
                        }
                    }
                });


    }

    @Override
    public void login(String mobile, String password) {


    }

    @Override
    public void getCode(String mobile, int type, Context activity) {
        Net.getInstance( ).post("https://api.mall.example/Api/PublicApi/smsCode",
                new String[]{"mobile", "type"},
                new Object[]{mobile, type},
                new CallbackListener<ResponseResult>(activity) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView != null) {
                            mView.onGetCode(1, response.getInfo( ));
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onGetCode(0, response.getInfo( ));
                        }
                    }
                });
    }
}
