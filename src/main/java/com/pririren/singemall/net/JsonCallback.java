/*
 * Turns each HTTP response into the caller's model through three gates: a non-2xx code, then a
 * JSON status other than 1, then conversion into the type read from the subclass's generic
 * superclass. Anything convertResponse throws ends up in onError, which picks a toast by the kind
 * of exception. An override of onError keeps that toast only by calling super.
 */
package com.pririren.singemall.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.pririren.singemall.util.utilcode.ToastUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body into the type given by the anonymous subclass (e.g. LazyResponse<List<Bean>>).
 * A status other than 1 becomes an error carrying the server's info, which onError shows.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public JsonCallback(Context context, boolean flag) {
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Checked before the body is read, so an error page never reaches the JSON parser and
        // counts as a network failure.
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        JSONObject json = JSON.parseObject(response.body().string());
        // getIntValue gives 0 for a missing status, so a body without one is rejected too.
        if (json.getIntValue("status") != 1) throw new ServerException(json.getString("info"));
        Type type = bodyType();
        // LazyResponse<Void>: whatever data the server sends is dropped.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] == Void.class) {
            json.remove("data");
        }
        return JSON.parseObject(json.toJSONString(), type);
    }

    /**
     * Climbs from the runtime class to the first superclass written as JsonCallback<...>. For
     * example, new JsonCallback<LazyResponse<List<CartBean>>>(ctx, true){} yields
     * LazyResponse<List<CartBean>>. A raw subclass reaches the throw.
     */
    private Type bodyType() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == JsonCallback.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        throw new IllegalStateException("JsonCallback needs a concrete type argument");
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        // A null or empty server info shows no toast; every other failure gets one of the two
        // fixed texts.
        String msg = e instanceof ServerException ? e.getMessage()
                : e instanceof IOException ? "网络连接失败" : "数据解析失败";
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
    }

    /** A well-formed answer whose status is not 1; the message is the server's info. */
    static class ServerException extends Exception {
        ServerException(String info) {
            super(info);
        }
    }
}
