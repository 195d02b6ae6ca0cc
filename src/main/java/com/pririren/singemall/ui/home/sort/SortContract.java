package com.pririren.singemall.ui.home.sort;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

import java.util.List;

/**
 * Contract between the category screen and its presenter. The presenter delivers the category tree
 * to goodsCategory.
 */
public class SortContract {

    interface View extends BaseView {
        void goodsCategory(List<SortBean> sortBeans);
    }

    interface Presenter extends BasePresenter<SortContract.View> {
        void goodsCategory();
    }
}
