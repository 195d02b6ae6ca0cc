/*
 * Fetches delivery traces by posting the order id to the order API and passes the outcome to the
 * attached view.
 */
package com.pririren.singemall.ui.mine.myorder.traceinfo;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

/**
 * 物流详情
 */

public class TraceInfoPresenter extends BasePresenterImpl<TraceInfoContract.View> implements TraceInfoContract.Presenter {


    @Override
    public void getExpressTraces(String order_id) {

        Net.getInstance().post("https://mall-api.example/Api/OrderApi/getExpressTraces", new String[]{"order_id"}, new Object[]{order_id}, new CallbackListener<ResponseResult>() {
            @Override
            public void onSucceed(ResponseResult response) {
                super.onSucceed(response);
                // The view may already be detached when the reply arrives, and then the result is
                // dropped. Success reports 1 with the reply's info text and the body converted to
                // the trace model. Failure reports 0 with the info text and a null model.
                if (mView != null)
                    mView.onGetData(1, response.getInfo(), response.getConvert(TraceInfoModel.class));
            }


            @Override
            public void onFailed(ResponseResult response) {
                super.onFailed(response);
                if (mView != null)
                    mView.onGetData(0, response.getInfo(), null);
            }


        });

    }
}
