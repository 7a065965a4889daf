/*
 * Shows msg as a short toast on the given context; nothing is kept afterwards.
 */
package com.dalbelia.hb_lass.utils;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
