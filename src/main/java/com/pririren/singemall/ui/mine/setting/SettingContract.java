/*
 * Pairs the settings screen and its presenter: the presenter fetches user info and answers through
 * onGetUserInfo, passing 1 or 0 with the server message and model.
 */
package com.pririren.singemall.ui.mine.setting;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.model.UserinfoModel;

public class SettingContract {
    interface View extends BaseView {
        /**
         * 获取用户信息
         *
         * @param result 1成功 0失败
         * @param msg
         * @param userinfo   用户信息
         */
        void onGetUserInfo(int result, String msg, UserinfoModel userinfo);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取用户信息
         *
         */
        void getUserInfo();
    }
}
