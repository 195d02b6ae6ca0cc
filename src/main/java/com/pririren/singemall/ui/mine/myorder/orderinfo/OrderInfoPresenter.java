/*
 * Sends each order request as a POST with a single order_id form field through the shared Net
 * instance and turns the callback into a view call. Success passes result 1 with the response's
 * info message, and failure passes 0. orderInfo also converts the response payload into an
 * OrderInfoModel and sends null on failure, so the activity shows the message instead of
 * rendering. Every callback checks mView for null before calling it.
 */
package com.pririren.singemall.ui.mine.myorder.orderinfo;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class OrderInfoPresenter extends BasePresenterImpl<OrderInfoContract.View> implements OrderInfoContract.Presenter {

    @Override
    public void orderInfo(String order_id) {
        Net.getInstance().post("https://api.shop.example/Api/OrderApi/orderInfo", new String[]{"order_id"}, new Object[]{order_id},
                new CallbackListener<ResponseResult>(mView.getContext()) {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView!=null){
                            // The converted model goes to the view together with the server's info
                            // text, which the activity shows only when the model is null.
                            mView.onGetData(1,response.getInfo(),response.getConvert(OrderInfoModel.class));
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView!=null){
                            mView.onGetData(0,response.getInfo(),null);
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(String order_id) {
        Net.getInstance().post("https://api.shop.example/Api/OrderApi/cancelOrder", new String[]{"order_id"}, new Object[]{order_id},
                new CallbackListener<ResponseResult>(){
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        // A null mView drops the reply, so the activity neither reloads nor shows
                        // a message.
                        if (mView!=null)
                        mView.onCancel(1,response.getInfo());
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView!=null)
                        mView.onCancel(0,response.getInfo());
                    }
                });
    }

    @Override
    public void affirmTake(String order_id) {
        Net.getInstance().post("https://api.shop.example/Api/OrderApi/affirmTake", new String[]{"order_id"}, new Object[]{order_id},
                new CallbackListener<ResponseResult>(){
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView!=null)
                        mView.onConfirm(1,response.getInfo());
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView!=null)
                        mView.onConfirm(0,response.getInfo());
                    }
                });
    }

}
