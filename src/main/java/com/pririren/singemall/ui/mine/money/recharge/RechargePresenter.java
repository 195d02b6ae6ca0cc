/*
 * Sends a recharge request with the amount and payment type, then reports the reply to the view.
 * Both outcomes call onReCharge with the original type: result 1 with the server data on success,
 * and 0 with null data on failure. The view can therefore pick the payment SDK from type alone.
 */
package com.pririren.singemall.ui.mine.money.recharge;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class RechargePresenter extends BasePresenterImpl<RechargeContract.View> implements RechargeContract.Presenter {

    @Override
    public void userRecharge(String recharge_money, final int type) {
        /**
         * 充值
         */
        Net.getInstance().post("https://api.shop.example/Api/UserCenterApi/userRecharge",
                new String[]{"recharge_money","type"},
                new Object[]{recharge_money,type},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // The view is called only if the presenter still holds one when the reply
                        // arrives.
                        if (mView != null) {
                            mView.onReCharge(1, response.getInfo(),response.getData(),type);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onReCharge(0, response.getInfo(),null,type);
                        }
                    }
                });
    }
}
