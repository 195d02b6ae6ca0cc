// Stand-in for OkGo 3.x's HttpParams: written for this app from its callers.
package com.lzy.okgo.model;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters (text or files) in insertion order; a second put of a key replaces its value. */
public class HttpParams {

    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) params.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key != null && file != null) params.put(key, file);
    }

    public void put(HttpParams other) {
        if (other != null) params.putAll(other.params);
    }

    /** Each value is a String or a File. */
    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
