/*
 * Pairs the presenter and view interfaces for the all-network earnings list: the view asks for a
 * page and the presenter answers through onShowList.
 */
package com.pririren.singemall.ui.micro_earn_center.allnetvipearn;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class AllNetVipEarnContract {

    interface Presenter extends BasePresenter<View> {
        void allUserMoney(int page);
    }

    interface View extends BaseView {
        /**
         * result is 1 for success and 0 for failure; pageNum echoes the page that was requested.
         */
        void onShowList(int result,String msg,List<AllNetEarnModel> list, int pageNum);
    }
}
