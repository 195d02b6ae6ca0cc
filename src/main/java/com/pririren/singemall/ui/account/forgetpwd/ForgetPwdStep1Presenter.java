/*
 * Sends the two step-one requests through Net as POSTs built from parallel name and value arrays,
 * and turns each reply into a view callback. Success maps to result 1 and failure to 0, and the
 * server's info text is passed along unchanged for the view to show.
 */
package com.pririren.singemall.ui.account.forgetpwd;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class ForgetPwdStep1Presenter extends BasePresenterImpl<ForgetPwdStep1Contract.View> implements ForgetPwdStep1Contract.Presenter {


    @Override
    public void smsCode(String mobile, int type) {

        // mView must be attached when this is called, since its context is taken to build the
        // callback; the type value is sent as the caller gives it.
        Net.getInstance().post("https://api.shop.example/Api/PublicApi/smsCode",
                new String[]{"mobile", "type"},
                new Object[]{mobile, type},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);


                        // The reply arrives later, so mView is checked again before it is used.
                        if (mView != null) {
                            mView.onSendCode(1, response.getInfo());
                        }

                    }


                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onSendCode(0, response.getInfo());
                        }

                    }
                });

    }

    @Override
    public void checkSmsCode(String mobile, String code) {

        // Same request shape as smsCode: keys and values are matched by position, so the two
        // arrays must stay in step.
        Net.getInstance().post("https://api.shop.example/Api/PublicApi/checkSmsCode",
                new String[]{"mobile", "code"},
                new Object[]{mobile, code},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);


                        if (mView != null) {
                            mView.onCheckCode(1, response.getInfo());
                        }

                    }


                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onCheckCode(0, response.getInfo());
                        }
                    }
                });

    }
}
