/*
 * Posts the nickname as a single "nickname" form field. It maps the server's success or failure to
 * onSet(1, info) or onSet(0, info) on the view.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.username;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class UserNamePresenter extends BasePresenterImpl<UserNameContract.View> implements UserNameContract.Presenter {

    @Override
    public void setUserNickname(String nickname) {
        // mView is dereferenced here to get the context, so this must only run while a view is
        // attached.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/setUserNickname", new String[]{"nickname"}, new Object[]{nickname}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // Checked again because the callback comes after the request finishes; with no
                // view, the result is dropped.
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
}
