/*
 * Launches an activity from the application context instead of a screen, so callers need no
 * Activity reference to start one.
 */
package com.pririren.singemall.util.utilcode;

import android.content.Intent;

import com.pririren.singemall.MyApplication;

public class ActivityUtils {

    /** Starts from the application context, so the intent gets FLAG_ACTIVITY_NEW_TASK. */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }
}
