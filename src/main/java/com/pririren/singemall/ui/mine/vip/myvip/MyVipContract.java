/*
 * Defines the paged member-list exchange. The presenter fetches a page by number. The view gets a
 * result flag of 1 or 0, the server message, the rows or null, and the page that was requested.
 */
package com.pririren.singemall.ui.mine.vip.myvip;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MyVipContract {
    interface Presenter extends BasePresenter<MyVipContract.View> {
        /**
         * 获取会员人员列表
         */
        void getMyUser(int page);


    }

    interface View extends BaseView {
        /**
         * 分页回调
         *
         * @param result
         * @param msg
         * @param list
         */
        void onShowList(int result, String msg, List<MyVipModel> list, int page);

    }
}
