/*
 * Declares the two sides of the after-sales list screen: the presenter fetches a page by number,
 * the view receives that page's result.
 */
package com.pririren.singemall.ui.mine.myorder.afterservice;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class AfterServiceContract {

    interface View extends BaseView {

        void onShowList(int result, String msg, List<MyAfterServiceModel> list, int pageNum);
    }

    interface Presenter extends BasePresenter<View> {
        //用户售后订单列表
        void userOrderReturn(int page);
    }
}
