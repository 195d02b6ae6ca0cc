/*
 * Links the feedback screen and its presenter: feedBack sends the text, and onFeedBack reports 1
 * for success or 0 for failure with a message.
 */
package com.pririren.singemall.ui.mine.setting.feedback;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class FeedBackContract {
    interface View extends BaseView{
        void onFeedBack(int result,String msg);
    }

    interface Presenter extends BasePresenter<View>{
        void feedBack(String content);
    }

}
