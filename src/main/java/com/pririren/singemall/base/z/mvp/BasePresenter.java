/*
 * Contract every MVP presenter keeps: attachView hands it the screen and detachView releases it.
 */
package com.pririren.singemall.base.z.mvp;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
