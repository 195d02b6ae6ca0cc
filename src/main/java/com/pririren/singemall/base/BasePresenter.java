/*
 * Contract for the older presenters: attachView receives a non-null view and detachView releases
 * it.
 */
package com.pririren.singemall.base;

import android.support.annotation.NonNull;

public interface BasePresenter<V> {

    void attachView(@NonNull V view);

    void detachView();
}
