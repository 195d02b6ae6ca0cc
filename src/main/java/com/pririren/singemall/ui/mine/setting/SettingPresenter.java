/*
 * Fetches the user's info from the server and reports it to the settings view. On success a
 * converted model, if any, gets the current token and replaces the application's stored user
 * before the view is told with result 1; on failure the view gets result 0 and no model.
 */
package com.pririren.singemall.ui.mine.setting;

import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;
import com.pririren.singemall.model.UserinfoModel;

public class SettingPresenter extends BasePresenterImpl<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void getUserInfo() {
        // Posts with empty parameter name and value arrays; the listener is built from the view's
        // context at call time.
        Net.getInstance().post("https://shop.example/Api/UserCenterApi/getUserInfo", new String[]{}, new Object[]{}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult result) {
                super.onSucceed(result);
                // The view may be detached before the response arrives; then the result is dropped
                // after the base callback has run.
                if (mView == null) return;
                UserinfoModel bundle = result.getConvert(UserinfoModel.class);
                if (bundle != null) {
                    // The fetched model carries no token of its own here, so the application's
                    // token is copied onto it before it becomes the stored user.
                    bundle.setToken(MyApplication.getToken());
                    MyApplication.getInstance().setUser(bundle);
                }
                // Result 1 is sent even when conversion gave null, and the view then falls back to
                // its stored user.
                mView.onGetUserInfo(1, result.getInfo(), bundle);
            }

            @Override
            public void onFailed(ResponseResult result) {
                super.onFailed(result);
                if (mView == null) return;
                mView.onGetUserInfo(0, result.getInfo(), null);
            }
        });
    }
}
