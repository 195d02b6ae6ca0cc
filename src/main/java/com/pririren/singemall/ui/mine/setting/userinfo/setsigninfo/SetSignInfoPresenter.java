/*
 * Posts the new signature to the server as one field named signature. It forwards the outcome to
 * the view as onSet(1, info) when the request succeeds or onSet(0, info) when it fails, where info
 * is the message carried by the server's response.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.setsigninfo;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class SetSignInfoPresenter extends BasePresenterImpl<SetSignInfoContract.View> implements SetSignInfoContract.Presenter {

    @Override
    public void setUserSignature(String signature) {
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/setUserSignature", new String[]{"signature"}, new Object[]{signature}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The response comes back later, so mView is checked for null again before use;
                // the same check guards onFailed below.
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
