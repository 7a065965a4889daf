/*
 * Places text on the system clipboard as a plain-text clip labelled "text", which replaces
 * whatever primary clip was there before.
 */
package com.dalbelia.hb_lass.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CodeUtils {

    /** Puts text on the clipboard. */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
