/*
 * Puts plain text on the system clipboard through the application context, so any caller can copy
 * without holding a screen.
 */
package com.pririren.singemall.util.utilcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pririren.singemall.MyApplication;

public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may answer null; the copy is then skipped without an error.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
