// Stand-in for OkGo 3.x's PostRequest: written for this app from its callers.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A form POST sent with okhttp's enqueue; the callback hears of it on the main thread. */
public class PostRequest<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private Object tag;
    private final HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(HttpParams httpParams) {
        params.put(httpParams);
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Call call;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(body());
            if (tag != null) builder.tag(tag);
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (final IllegalArgumentException bad) {
            // a malformed url fails like a network error
            onMain(null, new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                    callback.onError(Response.<T>error(bad));
                    callback.onFinish();
                }
            });
            return;
        }
        onMain(call, new Runnable() {
            @Override
            public void run() {
                // onStart takes no argument here, whereas OkGo's callback onStart receives the
                // request being sent.
                callback.onStart();
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    result = Response.success(callback.convertResponse(raw));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    raw.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    /** Form-url-encoded, or multipart when any value is a File (sent with its file name). */
    private RequestBody body() {
        Map<String, Object> values = params.getParams();
        if (hasFile(values)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(
                            MediaType.parse(type == null ? "application/octet-stream" : type), file));
                } else {
                    multipart.addFormDataPart(e.getKey(), (String) e.getValue());
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            form.add(e.getKey(), (String) e.getValue());
        }
        return form.build();
    }

    private static boolean hasFile(Map<String, Object> values) {
        for (Object value : values.values()) {
            if (value instanceof File) return true;
        }
        return false;
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> result) {
        onMain(call, new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }

    /** Runs now when already on the main thread, else posts; a cancelled call runs nothing. */
    private static void onMain(final Call call, final Runnable task) {
        Runnable guarded = new Runnable() {
            @Override
            public void run() {
                if (call == null || !call.isCanceled()) task.run();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            MAIN.post(guarded);
        }
    }
}
