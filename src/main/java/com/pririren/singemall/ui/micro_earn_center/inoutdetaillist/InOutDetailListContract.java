/*
 * Pairs the paged money log list screen with its presenter. userMoneyLog(page) fetches one page,
 * and the answer comes back through onShowList along with that page number.
 */
package com.pririren.singemall.ui.micro_earn_center.inoutdetaillist;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

/**
 * @Description: 收入支出明细列表
 */
public class InOutDetailListContract {
    interface View extends BaseView {

        void onShowList(int result, String msg, List<InOutDetailModel> list, int page);

    }

    interface Presenter extends BasePresenter<View> {

        void userMoneyLog(int page);

    }
}
