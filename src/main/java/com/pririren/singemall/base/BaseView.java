/*
 * Callbacks an older screen offers for a failed load and for a load that returned nothing.
 */
package com.pririren.singemall.base;

public interface BaseView {

    void onError();

    void onEmpty();
}
