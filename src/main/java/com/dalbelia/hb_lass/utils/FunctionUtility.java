/*
 * Keeps the application context given to init and uses it to pick, create and return the folder
 * for a downloaded upgrade apk, so init must run before getUpgradePath.
 */
package com.dalbelia.hb_lass.utils;

import android.content.Context;

import java.io.File;

public class FunctionUtility {

    private static Context appContext;

    /** Called by AppApplication. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Directory for the downloaded apk, ending with a separator. */
    public static String getUpgradePath() {
        File dir = appContext.getExternalFilesDir("upgrade");
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, so the folder
            // falls back to the internal cache directory.
            dir = new File(appContext.getCacheDir(), "upgrade");
        }
        // The result of mkdirs is not checked, and an existing folder is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
