/*
 * Presenter for the promotion screen. It adds nothing to the base implementation and sends no
 * requests.
 */
package com.pririren.singemall.ui.mine.mypromotion;

import com.pririren.singemall.base.z.mvp.BasePresenterImpl;

public class MyPromotionPresenter extends BasePresenterImpl<MyPromotionContract.View> implements MyPromotionContract.Presenter {

    public MyPromotionPresenter() {

    }
}
