// Stand-in for MobSDK's MobSDK: written for this app from its callers.
package com.mob;

import android.content.Context;

/** Plain stand-in: init only keeps the application context. */
public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
