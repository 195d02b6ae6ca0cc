/*
 * Pairs the withdrawal screen with its presenter. The presenter sends the amount and account id,
 * and the view gets back one result code plus the server message.
 */
package com.pririren.singemall.ui.mine.money.withdraw;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class WithDrawContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 提现
         * @param user_money
         * @param bank_id
         */
        void withdrawUserMoney(String user_money, String bank_id);
    }

    interface View extends BaseView {

        /**
         *
         * @param result 1 :- success 0 : fail
         * @param msg
         */
        void onResult(int result, String msg);

    }
}
