package com.pririren.singemall.ui.mine.mytask;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MyTaskContract {
    interface View extends BaseView {

        /**
         * result is 1 on success and 0 on failure. list is null on failure, and pageNo is the page
         * that was requested.
         */
        void onShowList(int result, String msg, List<MyTaskModel> list, int pageNo);

    }

    interface Presenter extends BasePresenter<MyTaskContract.View> {
        void taskList(int pageNo);
    }
}
