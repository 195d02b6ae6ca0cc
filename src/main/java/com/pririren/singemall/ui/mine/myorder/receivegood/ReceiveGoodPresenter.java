/*
 * Presenter for the receive-goods screen. It adds nothing to the base implementation and sends no
 * requests.
 */
package com.pririren.singemall.ui.mine.myorder.receivegood;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;

public class ReceiveGoodPresenter extends BasePresenterImpl<ReceiveGoodContract.View> implements ReceiveGoodContract.Presenter {

    public ReceiveGoodPresenter() {

    }
}
