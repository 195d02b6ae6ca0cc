/*
 * Pairs the order detail presenter's three order-id requests (load, cancel, confirm receipt) with
 * the view callbacks that receive each reply's result code and server message.
 */
package com.pririren.singemall.ui.mine.myorder.orderinfo;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class OrderInfoContract  {
    interface Presenter extends BasePresenter<View> {
        public void orderInfo(String order_id);
        public void cancelOrder(String order_id);
        public void affirmTake(String order_id);
    }
    
    interface View extends BaseView {
        public void onGetData(int result, String msg, OrderInfoModel info);
        public void onCancel(int result, String msg);
        public void onConfirm(int result, String msg);
    }
}
