/*
 * Fetches one after-sales request by posting its id as parameter refund_id and converts the reply
 * into a MyAfterServiceInfoModel. Success reaches onGetData with result 1 and that model, and
 * failure reaches it with result 0 and null. Both pass on the reply's info text, and nothing is
 * sent when no view is attached.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice.myafterservicedetail;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class MyAfterServiceDetailPresenter extends BasePresenterImpl<MyAfterServiceDetailContract.View> implements MyAfterServiceDetailContract.Presenter {

    @Override
    public void orderRefundInfo(String refund_id) {
        Net.getInstance().post("https://mall.example/Api/OrderReturnApi/orderRefundInfo", new String[]{"refund_id"}, new Object[]{refund_id}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                if (mView != null) {
                    mView.onGetData(1, response.getInfo(), response.getConvert(MyAfterServiceInfoModel.class));
                }
            }

            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null) {
                    mView.onGetData(0, response.getInfo(), null);
                }
            }
        });
    }
}
