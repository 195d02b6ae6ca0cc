/*
 * Pairs the comment screen's view and presenter: the presenter fetches a comment page or posts a
 * comment, and answers through the view method of the same name.
 */
package com.pririren.singemall.ui.home.learnearn;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

import java.util.List;

public class LearnDetailContract {
    interface View extends BaseView{
        void articleCommentList(List<LearnDetailBean> been);
        void userArticleComment();
    }

    interface Presenter extends BasePresenter<View>{
        void articleCommentList(String article_id, int p);
        void userArticleComment(String article_id, String content);
    }
}
