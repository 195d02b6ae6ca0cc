/*
 * Pairs the balance history list with its presenter: the view asks userMoneyLog for a page, and
 * onShowList returns the rows tagged with that page number.
 */
package com.pririren.singemall.ui.mine.money.moneydetail;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MoneyDetailContract {
    interface View extends BaseView {
        void onShowList(int result, String msg, List<MoneyDetailModel> list, int page);
    }

    interface Presenter extends BasePresenter<View> {
        void userMoneyLog(int page);
    }
}
