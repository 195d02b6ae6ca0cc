/*
 * Keeps at most one blocking progress dialog for the whole app, held in a static field.
 */
package com.pririren.singemall.base.z.helper;

import android.app.ProgressDialog;
import android.content.Context;

/** One shared loading dialog. */
public class DialogManager {

    private static ProgressDialog dialog;

    public static void showDialog(Context ctx, String message) {
        // Closing the previous dialog first means a second show never leaves an earlier one
        // stranded on screen.
        dissmiss();
        dialog = new ProgressDialog(ctx);
        dialog.setMessage(message);
        // Not cancelable by the user, so only dissmiss closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window may already be gone
            }
        }
        // Cleared even when nothing was showing, which drops the reference to the old context.
        dialog = null;
    }
}
