/*
 * All three public entry points ignore the Context and share one load path. That path clears the
 * view and tags it with the requested string. It then either decodes a file path on the calling
 * thread or queues a download, whose callback decodes the bytes off the main thread and posts the
 * bitmap back.
 */
package com.pririren.singemall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small image loader: local paths are decoded at once, http(s) URLs are downloaded through OkGo's
 * client (so its server setting applies) and set on the main thread if the view still wants them.
 */
public class ImageLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadImage(Context ctx, ImageView iv, String url) {
        load(iv, url);
    }

    public static void loadHead(Context ctx, ImageView iv, String url) {
        load(iv, url);
    }

    public static void loadImageLocal(Context ctx, ImageView iv, String localPath) {
        load(iv, localPath);
    }

    private static void load(final ImageView iv, final String url) {
        if (iv == null) {
            return;
        }
        // The tag holds the URL the view wants now; a late download for an older URL is dropped.
        iv.setTag(url);
        // Clearing first means an empty, unreadable or failed source leaves the view blank instead
        // of showing its previous image.
        iv.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // This decode runs on the caller's thread. A path that BitmapFactory cannot read
            // yields null, which leaves the view blank.
            iv.setImageBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL makes the builder throw, and the view then stays blank.
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            // Network failures are ignored, so the view keeps the blank state set above.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes;
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    bytes = response.body().bytes();
                } finally {
                    // Closing in finally releases the connection both on the non-success return
                    // and after the body has been read.
                    response.close();
                }
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return;
                }
                // An ImageView may only be changed on the main thread, so the decoded bitmap is
                // handed to MAIN.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(iv.getTag())) {
                            iv.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
