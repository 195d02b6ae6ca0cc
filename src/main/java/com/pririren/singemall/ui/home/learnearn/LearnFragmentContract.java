/*
 * Pairs the article list presenter, which fetches one page of a category, with the view that
 * receives that page.
 */
package com.pririren.singemall.ui.home.learnearn;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

import java.util.List;

public class LearnFragmentContract {

    interface Presenter extends BasePresenter<View> {
        void getArticleList(String article_cat_id,int p);
    }

    interface View extends BaseView {
        /**
         * Receives null when the request fails.
         */
        void getArticleList(List<ArticleListBean> articles);
    }

}
