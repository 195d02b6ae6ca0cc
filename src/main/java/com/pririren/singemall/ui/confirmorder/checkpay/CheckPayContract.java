/*
 * Declares the two-step pay contract: Presenter.checkOldPassword and remainingOrder each report
 * success through the View method of the same name, carrying no data.
 */
package com.pririren.singemall.ui.confirmorder.checkpay;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

public class CheckPayContract {
    interface View extends BaseView {

        public void checkOldPassword();

        public void remainingOrder();
    }

    interface Presenter extends BasePresenter<View> {
        void checkOldPassword(String old_password);

        public void remainingOrder(String order_id);
    }
}
