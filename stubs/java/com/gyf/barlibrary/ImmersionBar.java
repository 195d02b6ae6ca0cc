// Stand-in for ImmersionBar 2.x's ImmersionBar: written for this app from its callers.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Plain stand-in: init() sets the window's status bar colour when one is given, nothing else. */
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Not applied by the stand-in. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int color) {
        statusBarColor = color;
        return this;
    }

    /** Not applied by the stand-in. */
    public ImmersionBar titleBar(View view) {
        return this;
    }

    public void init() {
        // Colours the bar only from Lollipop on and leaves the layout alone, whereas ImmersionBar
        // also lays content under the status bar and colours it on KitKat.
        if (statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        }
    }

    /** Nothing to undo: each with() starts from no settings. */
    public ImmersionBar reset() {
        return this;
    }
}
