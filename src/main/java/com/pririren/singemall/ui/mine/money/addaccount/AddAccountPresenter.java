/*
 * Posts a new account to the server and reports the outcome to the view through onAdd, with 1 for
 * success, 0 for failure, and the server's info message.
 */
package com.pririren.singemall.ui.mine.money.addaccount;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class AddAccountPresenter extends BasePresenterImpl<AddAccountContract.View> implements AddAccountContract.Presenter {
    @Override
    public void addBank(int type, String account, String name) {
        // mView.getContext() is read when the request is built, so a view must be attached when
        // addBank is called; the null checks in the callbacks only cover the view going away
        // before the reply. Parameter names and values are paired by index.
        Net.getInstance().post("https://api.example/Api/UserCenterApi/addBank", new String[]{"bank_type", "bank_num", "cardholder"}, new Object[]{type, account, name}, new CallbackListener<ResponseResult>(mView.getContext()) {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null)
                    mView.onAdd(1, response.getInfo());
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null)
                    mView.onAdd(0, response.getInfo());
            }
        });
    }
}
