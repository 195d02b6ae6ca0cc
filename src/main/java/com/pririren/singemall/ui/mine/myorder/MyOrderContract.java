/*
 * Empty MVP contract tying the order screen's view and presenter types.
 */
package com.pririren.singemall.ui.mine.myorder;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class MyOrderContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
    }
}
