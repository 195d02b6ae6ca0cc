/*
 * Shows short or long toasts with the application context from any thread. Calls already on the
 * main thread show at once, and others are posted to a main-looper handler and run again there.
 */
package com.pririren.singemall.util.utilcode;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pririren.singemall.MyApplication;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    // Toasts are shown on the main thread whichever thread asks.
    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getInstance(), text, duration).show();
            return;
        }
        // On the main thread the posted task takes the first branch of show, so it shows the toast
        // and never posts again.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                show(text, duration);
            }
        });
    }
}
