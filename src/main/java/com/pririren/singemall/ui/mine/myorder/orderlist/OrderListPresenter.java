/*
 * Sends the order list, cancel and confirm-receipt requests as POSTs through the shared Net
 * instance and passes each outcome to the attached view as result 1 for success or 0 for failure.
 * Every callback checks mView first, so a response that arrives after the view is detached is
 * dropped. The page and row position given by the caller come back unchanged, which lets the
 * fragment tell which page arrived and which row to remove.
 */
package com.pririren.singemall.ui.mine.myorder.orderlist;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;
import com.pririren.singemall.base.z.net.Net;
import com.pririren.singemall.base.z.net.ResponseResult;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

public class OrderListPresenter extends BasePresenterImpl<OrderListContract.View>
        implements OrderListContract.Presenter {
    @Override
    public void userOrderList(int order_status,int page) {
        // 全部订单时不传 order_status
        String[] keys =  {"order_status", "p"};
        Object[] values =  {order_status, page};
        // Keys and values pair by index. Status 0 means all orders, so only the page "p" is sent:
        // (0, 2) posts p=2, while (3, 2) posts order_status=3 and p=2.
        if(order_status==0){
            keys = new String[]{"p"};
            values = new Object[]{page};
        }
        Net.getInstance().post("https://shop.example/Api/OrderApi/userOrderList",
                keys,values
        , new CallbackListener<ResponseResult>() {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView != null) {
                            // The body is converted to MyOrderModel and sent with the requested
                            // page, which onShowList uses to choose between replacing and
                            // appending.
                            mView.onShowList(1, response.getInfo(),
                                    response.getConvert(MyOrderModel.class),page);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            // A failure passes a null model, which makes the fragment step its
                            // page counter back.
                            mView.onShowList(0, response.getInfo(), null,page);
                        }
                    }
                });
    }

    @Override
    public void cancelOrder(String order_id,int pos) {

        Net.getInstance().post("https://shop.example/Api/OrderApi/cancelOrder", new String[]{"order_id"},
                new Object[]{order_id}, new CallbackListener<ResponseResult>() {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView != null) {
                            // pos is only echoed back so the fragment can remove that row.
                            mView.onCancel(1, response.getInfo(),pos);
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onCancel(0, response.getInfo(),pos);
                        }
                    }
                });
    }

    @Override
    public void affirmTake(String order_id) {

        Net.getInstance().post("https://shop.example/Api/OrderApi/affirmTake", new String[]{"order_id"},
                new Object[]{order_id}, new CallbackListener<ResponseResult>() {
                    @Override
                    public void onSucceed(ResponseResult response) {
                        super.onSucceed(response);
                        if (mView != null) {
                            // Only the server message goes back; on success the view reloads the
                            // list itself.
                            mView.onConfirm(1, response.getInfo());
                        }
                    }

                    @Override
                    public void onFailed(ResponseResult response) {
                        super.onFailed(response);
                        if (mView != null) {
                            mView.onConfirm(0, response.getInfo());
                        }
                    }
                });
    }
}
