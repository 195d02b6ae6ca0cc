/*
 * Pairs the balance screen with its presenter: the view calls getUserInfo, and the presenter
 * answers through onGetUserInfo with a result code.
 */
package com.pririren.singemall.ui.mine.money.balance;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.model.UserinfoModel;

public class BalanceContract {
    interface View extends BaseView {
        void onGetUserInfo(int result, String msg, UserinfoModel userinfo);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfo();

    }
}
