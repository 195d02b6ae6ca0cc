/*
 * Base listener for Net. Both methods do nothing by default, and the Context constructor ignores
 * its argument.
 */
package com.pririren.singemall.base.z.net.callback;

import android.content.Context;

/** Outcome of a Net request, delivered on the main thread; subclasses override both methods. */
public class CallbackListener<T> {

    public CallbackListener() {
    }

    public CallbackListener(Context ctx) {
    }

    public void onSucceed(T response) {
    }

    public void onFailed(T response) {
    }
}
