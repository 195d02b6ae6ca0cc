/*
 * Pairs the comment-list view and presenter: myComment fetches one page, and onShowList returns
 * the result code, message, rows and page number.
 */
package com.pririren.singemall.ui.mine.mycomment;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MyCommentContract {
    interface View extends BaseView {
        void onShowList(int result, String info, List<MyCommentModel> list, int pageNo);
    }

    interface Presenter extends BasePresenter<View> {
        void myComment(int pageNo);
    }
}
