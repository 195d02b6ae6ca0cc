/*
 * Ties the search-history screen to its presenter: calls go down by user id, and results come back
 * through userSearch and deleteUserSearch.
 */
package com.pririren.singemall.ui.home.search;

import com.pririren.singemall.base.BasePresenter;
import com.pririren.singemall.base.BaseView;

import java.util.List;

public class SearchContract {

    interface View extends BaseView {
        void userSearch(List<SearchBean> searchBeans);

        void deleteUserSearch();
    }

    interface Presenter extends BasePresenter<View> {
        void userSearch(String user_id);

        void deleteUserSearch(String user_id);
    }
}
