/*
 * Sends the Weibo text to the server as a single "weibo" form field. It reports the outcome to the
 * view as onSet(1, info) on success or onSet(0, info) on failure.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.setweibo;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class SetWeiboPresenter extends BasePresenterImpl<SetWeiboContract.View> implements SetWeiboContract.Presenter {

    @Override
    public void setUserWeibo(String weibo) {
        // mView is read here to build the request, so a view must be attached when setUserWeibo is
        // called; the key and value arrays are paired by index.
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/setUserWeibo", new String[]{"weibo"}, new Object[]{weibo}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The reply arrives after the request finishes, so the view is checked again; when
                // it is null, no callback is made.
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
