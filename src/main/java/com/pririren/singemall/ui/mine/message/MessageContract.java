package com.pririren.singemall.ui.mine.message;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

public class MessageContract {
    interface View extends BaseView {
        /**
         * result is 1 on success and 0 on failure. list is null on failure, and pageNo echoes the
         * requested page.
         */
        void onShowList(int result, String msg, List<MessageModel> list, int pageNo);
    }


    interface Presenter extends BasePresenter<MessageContract.View> {
        void userMessages(int pageNo);

    }
}
