/*
 * Sends the SMS-code and bind requests through the shared Net client and turns each response into
 * a view callback. Both methods have the same shape. Field names and values go in as parallel
 * arrays. onSucceed reports 1 and onFailed reports 0, each passing along the response's info text.
 */
package com.pririren.singemall.ui.mine.setting.bindaccount;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class BindAccountPresenter extends BasePresenterImpl<BindAccountContract.View> implements BindAccountContract.Presenter {

    @Override
    public void smsCode(String mobile, int type) {
        // Names and values are matched by position, so mobile pairs with the number and type with
        // the code the caller chose. mView is read here without a check, so the view must be
        // attached when this is called.
        Net.getInstance().post("https://api.example/Api/PublicApi/smsCode", new String[]{"mobile", "type"}, new Object[]{mobile, type},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // The base handler runs first. The view is told only when mView is not
                        // null at the time the response arrives.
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
    public void boundMobile(String mobile, String code) {
        // Same request shape as smsCode, posting the number together with the code the user typed.
        Net.getInstance().post("https://api.example/Api/UserCenterApi/boundMobile", new String[]{"mobile", "code"}, new Object[]{mobile, code},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView != null) {
                            mView.onBindMobile(1, response.getInfo());
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onBindMobile(0, response.getInfo());
                        }
                    }
                });
    }
}
