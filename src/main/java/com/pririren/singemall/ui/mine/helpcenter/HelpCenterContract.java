package com.pririren.singemall.ui.mine.helpcenter;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class HelpCenterContract {
    interface View extends BaseView {
        /**
         * result is 1 on success and 0 on failure. list is null on failure, and pageNo echoes the
         * requested page.
         */
        void onShowList(int result, String msg, List<HelpinfoModel> list, int pageNo);
    }


    interface Presenter extends BasePresenter<HelpCenterContract.View> {
        void helpList(int pageNo);

    }
}
