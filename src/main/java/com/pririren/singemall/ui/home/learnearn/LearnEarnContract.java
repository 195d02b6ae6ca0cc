/*
 * Pairs the category screen's view and presenter: the presenter fetches the category list and
 * hands it to the view method of the same name.
 */
package com.pririren.singemall.ui.home.learnearn;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

import java.util.List;

public class LearnEarnContract {
    interface View extends BaseView{
        void articleCategoryList(List<ArticleCateBean> articleCateBeanList);
    }
    
    interface Presenter extends BasePresenter<View> {
        void articleCategoryList();
    }
}
