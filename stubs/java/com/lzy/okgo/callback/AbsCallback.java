// Stand-in for OkGo 3.x's AbsCallback: written for this app from its callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** convertResponse runs on a background thread; the other methods run on the main thread. */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart() {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
