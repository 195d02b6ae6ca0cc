/*
 * Checks whether a package is installed by asking the package manager for its info.
 */
package com.pririren.singemall.util.utilcode;

import android.content.Context;
import android.content.pm.PackageManager;

public class StringUtils {

    /** Whether WeChat is installed (the name is the callers'). */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, and that is read
            // as false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
