/*
 * Declares empty view and presenter interfaces for the promotion screen, built on the base MVP
 * types.
 */
package com.pririren.singemall.ui.mine.mypromotion;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class MyPromotionContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
