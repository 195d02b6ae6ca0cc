/*
 * Pairs the goods-list screen with its presenter: the presenter fetches one page by category id or
 * by keyword, and hands that page's items back through the view method of the same name.
 */
package com.pririren.singemall.ui.home.sort.sortmore;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

import java.util.List;

public class MoreContract {
    interface View extends BaseView {

        void goodsList(List<MoreBean> been);

        void goodsSearch(List<MoreBean> been);

    }

    interface Presenter extends BasePresenter<View> {

        void goodsList(String cat_id, int p);

        void goodsSearch(String keyword, int p);
    }
}
