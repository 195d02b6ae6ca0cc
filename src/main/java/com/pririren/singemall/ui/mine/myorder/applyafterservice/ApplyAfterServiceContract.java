/*
 * Pairs the presenter's single submit call with the view's onAdd callback, through which the
 * outcome code and server message return to the screen.
 */
package com.pririren.singemall.ui.mine.myorder.applyafterservice;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class ApplyAfterServiceContract {
    interface Presenter extends BasePresenter<View> {
        void addOrderReturn(String order_id, int refund_type, String reason, List<String> images);
    }

    interface View extends BaseView {
        void onAdd(int result, String msg);
    }
}
