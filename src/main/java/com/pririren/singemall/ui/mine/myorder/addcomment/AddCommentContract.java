/*
 * Pairs the review submission call with the view's result callback.
 */
package com.pririren.singemall.ui.mine.myorder.addcomment;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class AddCommentContract {

    interface Presenter extends BasePresenter<View> {

        void addComment(String order_id, String degree, String content, List<String> images);
    }

    interface View extends BaseView {

        /**
         * code is 1 on success and 0 on failure, as the presenter sends it.
         */
        void onAdd(int code, String msg);

    }
}
