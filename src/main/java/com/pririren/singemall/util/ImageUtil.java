/*
 * Small view helpers: one decodes a drawable resource into a Bitmap, and the other sets a view's
 * width and a height scaled from it.
 */
package com.pririren.singemall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;

public class ImageUtil {

    public static Bitmap getBitmapFromRes(Context ctx, @DrawableRes int resId) {
        return BitmapFactory.decodeResource(ctx.getResources(), resId);
    }

    /** Sizes the view to the given width and the height that keeps the ratio ratioWidth:ratioHeight. */
    public static void setWidthHeightWithRatio(View v, int width, int ratioWidth, int ratioHeight) {
        // Integer division truncates, so width 1080 at 16:9 gives 1080 * 9 / 16 = 607. A
        // ratioWidth of 0 throws ArithmeticException.
        int height = width * ratioHeight / ratioWidth;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        v.setLayoutParams(lp);
    }
}
