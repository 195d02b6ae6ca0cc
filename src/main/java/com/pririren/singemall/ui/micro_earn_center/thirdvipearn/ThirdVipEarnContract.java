/*
 * Declares the messages between the member-earnings screen and its presenter: the presenter takes
 * a page number and answers through onShowList with a result code, a message, the rows and that
 * same page.
 */
package com.pririren.singemall.ui.micro_earn_center.thirdvipearn;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class ThirdVipEarnContract {
    interface View extends BaseView {

        void onShowList(int result, String msg, List<ThirdEarnModel> datas, int page);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * page is the 1-based page number.
         */
        void twoUserMoney(int page);
    }
}
