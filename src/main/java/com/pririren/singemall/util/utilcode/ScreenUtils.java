/*
 * Reads the screen width and height in pixels from the application's display metrics.
 * getAndroiodScreenProperty returns the same width as getScreenWidth.
 */
package com.pririren.singemall.util.utilcode;

import com.pririren.singemall.MyApplication;

public class ScreenUtils {

    public static int getScreenWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen width in px (the name is the callers'). */
    public static int getAndroiodScreenProperty() {
        return getScreenWidth();
    }
}
