/*
 * Shows one image full screen in a dialog, which a tap on the image closes.
 */
package com.pririren.singemall.base.z.helper.rxtools;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.pririren.singemall.util.ImageLoader;

/** Full-screen image viewer; a tap closes it. */
public class RxImageTool {

    public static void showBigImageView(Context ctx, Uri uri) {
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView iv = new ImageView(ctx);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(iv);
        // A file URI is passed as a plain path and any other URI as its full text. A null URI
        // gives ImageLoader a null address.
        String address = uri == null ? null : "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        ImageLoader.loadImage(ctx, iv, address);
        dialog.show();
    }
}
