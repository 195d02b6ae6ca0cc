/*
 * Pairs the search presenter, which takes a category id, a page and a keyword, with a view that
 * gets results through getArticleList and failures through BaseView's onError.
 */
package com.pririren.singemall.ui.home.learnearn.learnsearch;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;
import com.pririren.singemall.ui.home.learnearn.ArticleListBean;

import java.util.List;

public class LearnSearchContract {

    interface Presenter extends BasePresenter<View> {
        void getArticleList(String article_cat_id,int p,String keyword);
    }

    interface View extends BaseView {
        /**
         * Failures do not arrive here as null.
         */
        void getArticleList(List<ArticleListBean> been);
    }

}
