package com.pririren.singemall.ui.micro_earn_center.secondvipearn;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

import java.util.List;

/**
 * @Description: 下级会员盈利
 */
public class SecondVipEarnContract {
    interface View extends BaseView {

        /**
         * result is 1 on success and 0 on failure, when list is null. page is the page that was
         * requested.
         */
        void onShowList(int result, String msg, List<SecondEarnModel> list, int page);

    }

    interface Presenter extends BasePresenter<View> {

        void firstUserMoney(int page);

    }
}
