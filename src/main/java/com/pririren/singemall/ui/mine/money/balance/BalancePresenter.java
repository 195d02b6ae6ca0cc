/*
 * Fetches the current user's profile with a POST that carries no parameters and hands it to the
 * balance view. Both callbacks report through onGetUserInfo: 1 with the parsed model on success, 0
 * with a null model on failure.
 */
package com.pririren.singemall.ui.mine.money.balance;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

public class BalancePresenter extends BasePresenterImpl<BalanceContract.View> implements BalanceContract.Presenter {
    @Override
    public void getUserInfo() {
        // The empty key and value arrays send no parameters. mView must be attached at this point,
        // because its context is read when the request is built.
        Net.getInstance().post("https://shop-api.example/Api/UserCenterApi/getUserInfo", new String[0], new Object[0], new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // Skips the callback when no view is attached by the time the reply arrives.
                if (mView != null) {
                    mView.onGetUserInfo(1, response.getInfo(), response.getConvert(UserinfoModel.class));

                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGetUserInfo(0, response.getInfo(), null);
                }
            }
        });


    }
}
