package com.pririren.singemall.ui.mine.myorder.orderlist;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class OrderListContract {
    interface View extends BaseView {
        /**
         * result is 1 on success and 0 on failure. pageNum is the requested page number, not a page
         * count.
         */
        void onShowList(int result, String message, MyOrderModel list,int pageNum);

        void onCancel(int result, String message,int pos);

        void onConfirm(int result, String message);
    }

    interface Presenter extends BasePresenter<View> {
        void userOrderList(int order_status, int page);

        void cancelOrder(String order_id,int pos);

        void affirmTake(String order_id);
    }
}
