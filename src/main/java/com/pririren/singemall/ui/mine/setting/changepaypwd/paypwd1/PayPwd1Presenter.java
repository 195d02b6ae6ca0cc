/*
 * Posts the typed password to the server's check endpoint and maps the reply onto the view's
 * onCheck. Success gives result 1 and failure gives result 0, each with the server's info text and
 * the same password.
 */
package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd1;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class PayPwd1Presenter extends BasePresenterImpl<PayPwd1Contract.View> implements PayPwd1Contract.Presenter {

    @Override
    public void checkOldPassword(final String old_password) {
        Net.getInstance().post("https://api.example/Api/UserCenterApi/checkOldPassword", new String[]{"old_password"}, new Object[]{old_password},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // If mView is null when the reply arrives, the outcome is dropped and no
                        // view method is called.
                        if (mView != null) {
                            mView.onCheck(1, response.getInfo(), old_password);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onCheck(0, response.getInfo(), old_password);
                        }
                    }
                });
    }
}
