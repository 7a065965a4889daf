/*
 * Empties the internal and external cache folders by deleting their contents recursively, while
 * the two root folders themselves stay in place.
 */
package com.dalbelia.hb_lass.utils;

import android.content.Context;

import java.io.File;

public class MyDataCleanManager {

    /** Deletes everything in the app's internal and external cache directories. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // getExternalCacheDir can return null when external storage is missing, so null is skipped
        // here.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, and the folder is then left untouched.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied first, because File.delete fails on a folder that still
                // has contents. Failed deletes are ignored.
                deleteDir(child);
            }
            child.delete();
        }
    }
}
