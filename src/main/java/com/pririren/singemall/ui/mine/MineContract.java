package com.pririren.singemall.ui.mine;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;
import com.pririren.singemall.model.UserinfoModel;
import com.pririren.singemall.ui.mine.vip.UserMessageCountModel;

public class MineContract {
    interface View extends BaseView {
        /**
         * result is 1 on success and 0 on failure. counts can be null in either case.
         */
        void onShowCount(int result, String msg, UserMessageCountModel counts);

        /**
         * Same result convention; info is the server message.
         */
        void onGetUserInfo(int result, String info, UserinfoModel userinfo);
    }

    interface Presenter extends BasePresenter<View> {

        void getUserInfo();

        void userCount();
    }
}
