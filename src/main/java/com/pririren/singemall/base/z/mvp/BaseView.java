/*
 * Everything a presenter may call on its screen: a context plus three message callbacks.
 */
package com.pririren.singemall.base.z.mvp;

import android.content.Context;

public interface BaseView {

    Context getContext();

    void onSuccess(String msg);

    void onFailed(String msg);

    void onMessage(String msg);
}
