/*
 * Pairs the nickname-setting presenter call with the view callback onSet. UserNamePresenter calls
 * onSet with 1 on success or 0 on failure, along with the server message.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.username;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class UserNameContract {

    interface Presenter extends BasePresenter<UserNameContract.View> {

        /**
         * 设置昵称
         * @param nickname
         */
        void setUserNickname(String nickname);

    }


    interface View extends BaseView {

        /**
         * 昵称设置成功回调
         *
         * @param result
         * @param msg
         */
        void onSet(int result, String msg);

    }


}
