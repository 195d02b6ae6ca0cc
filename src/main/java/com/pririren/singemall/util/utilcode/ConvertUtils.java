/*
 * Converts density-independent pixels to whole screen pixels using the current display density.
 */
package com.pririren.singemall.util.utilcode;

import com.pririren.singemall.MyApplication;

public class ConvertUtils {

    public static int dp2px(float dp) {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * density + 0.5f);
    }
}
