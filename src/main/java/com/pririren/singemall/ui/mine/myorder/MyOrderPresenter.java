/*
 * Presenter for the order screen; it adds nothing to the base implementation.
 */
package com.pririren.singemall.ui.mine.myorder;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;

public class MyOrderPresenter extends BasePresenterImpl<MyOrderContract.View> implements MyOrderContract.Presenter {

}
