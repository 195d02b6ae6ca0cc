package com.pririren.singemall.ui.mine.setting.changepaypwd.paypwd2;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class PayPwd2Contract {
    interface Presenter extends BasePresenter<PayPwd2Contract.View> {
        void setPayPassword(String pay_password);
    }
    interface View extends BaseView {
        /**
         * result is 1 when the server accepted the new password and 0 otherwise. info is the
         * server's message.
         */
        void onSet(int result, String info);
    }

}
