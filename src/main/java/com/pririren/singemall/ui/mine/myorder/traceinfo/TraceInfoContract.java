/*
 * Defines the call pair for the trace screen: the presenter fetches traces for an order id and
 * reports back through onGetData.
 */
package com.pririren.singemall.ui.mine.myorder.traceinfo;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

/**
 * 物流详情
 */

public class TraceInfoContract {

    interface View extends BaseView {
        void onGetData(int result, String msg, TraceInfoModel info);
    }

    interface Presenter extends BasePresenter<View> {
        void getExpressTraces(String order_id);
    }
}
