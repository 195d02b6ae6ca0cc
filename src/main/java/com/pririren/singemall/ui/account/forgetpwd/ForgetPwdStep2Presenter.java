/*
 * Posts the phone number and both password entries in one request. It reports the outcome to the
 * view as result 1 on success or 0 on failure, along with the server's info text.
 */
package com.pririren.singemall.ui.account.forgetpwd;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class ForgetPwdStep2Presenter extends BasePresenterImpl<ForgetPwdStep2Contract.View> implements ForgetPwdStep2Contract.Presenter {


    @Override
    public void findpwdSave(String mobile, String password, String repassword) {

        Net.getInstance().post("https://api.shop.example/Api/PublicApi/findpwdSave",
                new String[]{"mobile", "password", "repassword"},
                new Object[]{mobile, password, repassword},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);


                        // mView is checked again because the reply comes after the request, when
                        // the view may no longer be set.
                        if (mView != null) {
                            mView.onFindpwdSave(1, response.getInfo());
                        }
                    }


                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onFindpwdSave(0, response.getInfo());
                        }

                    }
                });


    }
}
