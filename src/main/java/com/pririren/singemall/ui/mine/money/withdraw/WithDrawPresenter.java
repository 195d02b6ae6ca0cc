/*
 * Posts a withdrawal to the server and reports the outcome to the attached view. Success is
 * reported as 1 and failure as 0, each with the server's info text.
 */
package com.pririren.singemall.ui.mine.money.withdraw;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class WithDrawPresenter extends BasePresenterImpl<WithDrawContract.View> implements WithDrawContract.Presenter {
    @Override
    public void withdrawUserMoney(String user_money, String bank_id) {
        // Keys and values are matched by index, so user_money and bank_id must keep the same order
        // in both arrays.
        Net.getInstance().post("https://api.mall.example/Api/UserCenterApi/withdrawUserMoney", new String[]{"user_money", "bank_id"}, new Object[]{user_money, bank_id}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // With no view attached, the response is dropped.
                if (mView != null) {
                    mView.onResult(1,response.getInfo());
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onResult(0,response.getInfo());
                }
            }
        });
    }
}
