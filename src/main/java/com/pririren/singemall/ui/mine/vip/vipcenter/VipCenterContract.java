/*
 * Pairs the member-center view and presenter: the UserCenter request reports back through
 * onGetData.
 */
package com.pririren.singemall.ui.mine.vip.vipcenter;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class VipCenterContract {

    interface View extends BaseView {

        void onGetData(int result, String msg, VipData info);
    }


    interface Presenter extends BasePresenter<View> {
        void UserCenter();

    }
}
