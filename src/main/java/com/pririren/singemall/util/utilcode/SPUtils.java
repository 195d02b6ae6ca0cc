/*
 * Stores string settings in one private preferences file named spUtils. A lazily created singleton
 * is synchronized on creation, so every caller shares the same SharedPreferences object.
 */
package com.pririren.singemall.util.utilcode;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririren.singemall.MyApplication;

public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = MyApplication.getInstance().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, and a getString right after already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never stored reads as an empty string.
        return sp.getString(key, "");
    }
}
