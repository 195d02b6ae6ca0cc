package com.pririren.singemall.ui.mine.myorder.orderlist;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class OrderListContract {
    interface View extends BaseView {
        /**
         * error is 1 on success and 0 on failure. pages is the requested page number, not a page
         * count.
         */
        void onShowList(int error, String message, MyOrderModel list,int pages);

        void onCancel(int error, String message,int pos);

        void onConfirm(int error, String message);
    }

    interface Presenter extends BasePresenter<View> {
        void userOrderList(int order_status, int page);

        void cancelOrder(String order_id,int pos);

        void affirmTake(String order_id);
    }
}
