/*
 * Pairs the email screen and its presenter: the presenter takes setUserEmail(email) and answers
 * through onSet with a result code and a message.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.email;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class SetEmailContract {
    interface View extends BaseView {
        void onSet(int result, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void setUserEmail(String email);
    }
}
