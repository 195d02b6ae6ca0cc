/*
 * Sends a new email address to the server as a POST with one field named email. It relays the
 * outcome to the attached view as onSet(1, info) on success or onSet(0, info) on failure, where
 * info is the message from the server's response.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.email;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class SetEmailPresenter extends BasePresenterImpl<SetEmailContract.View> implements SetEmailContract.Presenter {
    @Override
    public void setUserEmail(String email) {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/setUserEmail", new String[]{"email"}, new Object[]{email}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The reply arrives after the request returns, so the view field is checked again
                // here and in onFailed before it is used.
                if (mView != null)
                    mView.onSet(1, response.getInfo());
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null)
                    mView.onSet(0, response.getInfo());
            }
        });
    }
}
