/*
 * Pairs the presenter's two requests with the view methods that receive their results, each with a
 * result of 1 or 0 and a message.
 */
package com.pririren.singemall.ui.mine.setting.bindaccount;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class BindAccountContract {

    interface View extends BaseView {
        void onSendCode(int result, String msg);

        void onBindMobile(int result, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void smsCode(String mobile, int type);

        void boundMobile(String mobile, String code);
    }
}
