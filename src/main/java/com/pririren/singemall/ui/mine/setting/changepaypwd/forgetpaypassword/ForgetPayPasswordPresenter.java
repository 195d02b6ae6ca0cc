/*
 * Posts the SMS-code and payment-password reset requests through the shared Net client and maps
 * each outcome to a view callback. Both methods send field names and values as parallel arrays.
 * Each reports 1 from onSucceed and 0 from onFailed and passes along the response's info text.
 * findPaymentPassword answers through onSet, and smsCode through onGetCode.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.forgetpaypassword;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class ForgetPayPasswordPresenter extends BasePresenterImpl<ForgetPayPasswordContract.View> implements ForgetPayPasswordContract.Presenter {

    @Override
    public void findPaymentPassword(String mobile, String code, String password) {
        // The three names pair by position with the three values. mView is read here without a
        // check, so the view must be attached when this is called.
        Net.getInstance().post("https://api.example/Api/PublicApi/findPaymentPassword", new String[]{"mobile", "code", "password"}, new Object[]{mobile, code, password},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // Checked because mView may be null by the time the response arrives. The
                        // base handler still runs first.
                        if (mView != null) {
                            mView.onSet(1, response.getInfo());
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onSet(0, response.getInfo());
                        }
                    }
                });
    }

    @Override
    public void smsCode(String mobile, int type) {
        // Same request as the bind-account screen's smsCode. The type value comes from the caller,
        // which is 4 on this screen.
        Net.getInstance().post("https://api.example/Api/PublicApi/smsCode", new String[]{"mobile", "type"}, new Object[]{mobile, type},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView != null) {
                            mView.onGetCode(1, response.getInfo());
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onGetCode(0, response.getInfo());
                        }
                    }
                });
    }
}
