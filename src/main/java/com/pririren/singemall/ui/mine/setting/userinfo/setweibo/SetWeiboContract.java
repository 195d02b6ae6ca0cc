/*
 * Pairs the Weibo-setting presenter call, which takes the text to save, with the view callback
 * onSet, which gets 1 or 0 for success or failure plus the server message.
 */
package com.pririren.singemall.ui.mine.setting.userinfo.setweibo;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class SetWeiboContract {

    interface Presenter extends BasePresenter<SetWeiboContract.View> {

        /**
         * 设置微博
         * @param weibo
         */
        void setUserWeibo(String weibo);

    }


    interface View extends BaseView {

        /**
         * 微博设置成功回调
         *
         * @param result
         * @param msg
         */
        void onSet(int result, String msg);

    }


}
