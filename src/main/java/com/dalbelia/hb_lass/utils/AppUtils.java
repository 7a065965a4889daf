/*
 * Static helpers with no shared state. They read the app's version code and name from the package
 * manager, copy plain text to the clipboard, decode a bitmap from a content uri, save a bitmap as
 * JPEG to a path, and wrap HTML in a page.
 */
package com.dalbelia.hb_lass.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

    public static int getVersionCode(Context context) {
        try {
            // On NameNotFoundException this returns 0, just as getVersionName returns an empty
            // string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "text" is only a description; the copied content is the text argument.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Decodes the image behind uri. */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null rather than throwing when the data is not a decodable
            // image. The finally block closes the stream either way.
            return BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
    }

    /** Writes bitmap as a JPEG to path and returns that file. */
    public static File saveBitmapFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Quality 100 is JPEG's least lossy setting, but any alpha channel is lost because
            // JPEG has none.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file;
    }

    /** Wraps an HTML fragment in a page that fits images to the screen width. */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        // For example, "<p>hi</p>" becomes <html>, then the head above, then
        // <body><p>hi</p></body></html>. bodyHTML is inserted unescaped.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
