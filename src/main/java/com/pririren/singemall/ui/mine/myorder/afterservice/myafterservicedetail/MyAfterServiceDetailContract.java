/*
 * Declares the two sides of the after-sales detail screen: the presenter fetches one request by
 * refund id, the view receives the result.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice.myafterservicedetail;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class MyAfterServiceDetailContract {

    interface View extends BaseView {
        void onGetData(int result, String msg, MyAfterServiceInfoModel info);
    }

    interface Presenter extends BasePresenter<View> {
        //订单售后详情
        void orderRefundInfo(String refund_id);
    }


}
