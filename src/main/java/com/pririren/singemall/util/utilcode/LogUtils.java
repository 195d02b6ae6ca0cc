/*
 * Writes debug and error lines under one fixed tag and joins any number of arguments into a single
 * message.
 */
package com.pririren.singemall.util.utilcode;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    private static final String TAG = "singemall";

    public static void d(Object... contents) {
        // deepToString prints nested arrays by content: d("a", 1) logs "[a, 1]".
        Log.d(TAG, Arrays.deepToString(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, Arrays.deepToString(contents));
    }
}
