/*
 * Loads the signed-in user's profile and the order and message counts, and hands them to the mine
 * view. getUserInfo does nothing without a token. On success it stores the parsed user, stamped
 * with the current token, as the application's current user before telling the view, so later
 * getCurrentUser reads see the fresh data. userCount makes no token check and forwards the parsed
 * counts. Both report result 1 on success, and 0 with a null model on failure.
 */
package com.pririren.singemall.ui.mine;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {
    @Override
    public void getUserInfo() {
        // Without a token no request is made and onGetUserInfo is never called, so the view keeps
        // the cached header.
        if (!MyApplication.hasToken()) return;
        Net.getInstance().post("https://mall.example/Api/UserCenterApi/getUserInfo", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    UserinfoModel dataModel = response.getConvert(UserinfoModel.class);
                    if (dataModel!=null){
                        // Copies the current token onto the parsed user before it replaces the
                        // cached one, so the cached user keeps the token.
                        dataModel.setToken(MyApplication.getToken());
                        MyApplication.getInstance().setUser(dataModel);
                    }
                    // Reports success even when parsing gave null; the view then falls back to the
                    // cached user.
                    mView.onGetUserInfo(1,response.getInfo(),dataModel);
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGetUserInfo(0,response.getInfo(),null);
                }
            }
        });
    }


    @Override
    public void userCount() {
        Net.getInstance().post("https://mall.example/Api/UserCenterApi/userCount", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    // The parsed counts can be null even on success, and onShowCount then skips
                    // all badges, as it does on failure.
                    mView.onShowCount(1,response.getInfo(),response.getConvert(UserMessageCountModel.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onShowCount(0,response.getInfo(),null);
                }
            }
        });
    }
}
