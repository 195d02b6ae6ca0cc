/*
 * Sends every app request as a form POST and reduces the reply to a ResponseResult. post builds
 * the form from parallel key and value arrays and adds the token from MyApplication. It sends the
 * form through OkGo, tagged with the URL, and reads the body as the status, info and data
 * envelope. The listener then gets onSucceed or onFailed. cancel drops all pending requests for a
 * URL.
 */
package com.pririren.singemall.base.z.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pririren.singemall.MyApplication;
import com.pririren.singemall.base.z.net.callback.CallbackListener;

import java.io.File;
import java.io.IOException;

/**
 * Form-POST client over OkGo. Keys and values pair by position (String/Integer as text, File as
 * a file part); the cached user's token is added as "token". Requests are tagged by URL.
 */
public class Net {

    private static final Net INSTANCE = new Net();

    public static Net getInstance() {
        return INSTANCE;
    }

    /** onSucceed only for status 1; anything else, including network and parse failures, is onFailed. */
    public void post(String url, String[] keys, Object[] values, final CallbackListener<ResponseResult> cb) {
        HttpParams params = new HttpParams();
        boolean hasToken = false;
        // Stops at the shorter array, so extra keys or values are ignored. Null values are left
        // out of the form.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            Object value = values[i];
            // Any explicit token key replaces the cached token, even when its value is null: keys
            // {"a","token"} with values {1, null} send only a=1.
            if ("token".equals(keys[i])) hasToken = true;
            if (value instanceof File) {
                params.put(keys[i], (File) value);
            } else if (value != null) {
                params.put(keys[i], String.valueOf(value));
            }
        }
        String token = MyApplication.getToken();
        // When logged out, no token field is sent.
        if (!hasToken && !TextUtils.isEmpty(token)) params.put("token", token);

        // Because the tag is the URL, cancel(url) stops every pending request to that address, not
        // just one.
        OkGo.<String>post(url).tag(url).params(params).execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // A non-2xx status fails the conversion, and OkGo then reports it through onError.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                return response.body().string();
            }

            @Override
            public void onSuccess(Response<String> response) {
                ResponseResult result;
                try {
                    JSONObject json = JSON.parseObject(response.body());
                    // A missing status reads as 0 and so counts as a failure. data stays raw text
                    // for ResponseResult to convert later.
                    result = new ResponseResult(json.getIntValue("status"), json.getString("info"), json.getString("data"));
                } catch (RuntimeException e) {
                    // Any body that is not a JSON object ends up here.
                    result = new ResponseResult(0, "数据解析失败", null);
                }
                if (result.getStatus() == 1) {
                    cb.onSucceed(result);
                } else {
                    cb.onFailed(result);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Every transport or HTTP failure reaches the listener as status 0 with a fixed
                // message.
                cb.onFailed(new ResponseResult(0, "网络连接失败", null));
            }
        });
    }

    public void cancel(String url) {
        OkGo.getInstance().cancelTag(url);
    }
}
