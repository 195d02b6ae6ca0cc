/*
 * Declares empty view and presenter interfaces that tie the receive-goods screen to its presenter
 * through the base MVP types.
 */
package com.pririren.singemall.ui.mine.myorder.receivegood;

import com.pririren.singemall.base.z.mvp.BasePresenter;
import com.pririren.singemall.base.z.mvp.BaseView;

public class ReceiveGoodContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
