/*
 * Holds one server reply and converts its data on demand with fastjson. The constructor and
 * getStatus are package-private, so only Net builds results and checks the status. Screens only
 * read info and convert data.
 */
package com.pririren.singemall.base.z.net;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** The server envelope {"status":1|0,"info":"...","data":...}; data is kept as raw JSON text. */
public class ResponseResult {

    private final int status;
    private final String info;
    private final String data;

    ResponseResult(int status, String info, String data) {
        this.status = status;
        this.info = info;
        this.data = data;
    }

    int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    /** The raw data text (a JSON string value comes without quotes), or null. */
    public String getData() {
        return data;
    }

    /** data as cls, or null when absent or not convertible. */
    public <T> T getConvert(Class<T> cls) {
        try {
            // Conversion errors are swallowed, so null means either absent or malformed data.
            return data == null ? null : JSON.parseObject(data, cls);
        } catch (Throwable e) {
            return null;
        }
    }

    /** data as a list of cls, or null when absent or not convertible. */
    public <T> List<T> getList(Class<T> cls) {
        try {
            // Expects a JSON array. Object text fails to parse and yields null.
            return data == null ? null : JSON.parseArray(data, cls);
        } catch (Throwable e) {
            return null;
        }
    }
}
