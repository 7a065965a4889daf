/*
 * Turns OkHttp's background callbacks into main-thread ones. OkhttpUtil calls onSuccess or onError
 * from OkHttp's thread. onSuccess parses the reply there with the subclass's onParseResponse,
 * closes it, and posts the result. Failures and download progress are posted the same way, through
 * one Handler on the main looper. CallBackString and CallBackFile are the two parsers.
 */
package com.dalbelia.hb_lass.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback of OkhttpUtil. The reply is read on OkHttp's thread; onFailure, onResponse and
 * onProgress run on the main thread.
 */
public abstract class CallBackUtil<T> {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void onProgress(float progress, long total) {
    }

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Reads the reply; runs on OkHttp's thread. */
    abstract T onParseResponse(Call call, Response response) throws IOException;

    void onError(final Call call, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    /**
     * OkHttp reports every HTTP status here, so a 404 or 500 body also reaches onResponse. An
     * IOException while reading goes to onFailure instead. The finally block closes the response
     * on both paths before anything is posted.
     */
    void onSuccess(Call call, Response response) {
        final T result;
        try {
            result = onParseResponse(call, response);
        } catch (IOException e) {
            onError(call, e);
            return;
        } finally {
            response.close();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(result);
            }
        });
    }

    void postProgress(final float progress, final long total) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress, total);
            }
        });
    }

    /** Hands over the reply body as a string. */
    public static abstract class CallBackString extends CallBackUtil<String> {

        @Override
        String onParseResponse(Call call, Response response) throws IOException {
            return response.body().string();
        }
    }

    /** Writes the reply body to destFileDir/destFileName and hands over the file. */
    public static abstract class CallBackFile extends CallBackUtil<File> {

        private final String mDestFileDir;
        private final String mDestFileName;

        public CallBackFile(String destFileDir, String destFileName) {
            mDestFileDir = destFileDir;
            mDestFileName = destFileName;
        }

        @Override
        File onParseResponse(Call call, Response response) throws IOException {
            ResponseBody body = response.body();
            long total = body.contentLength();
            File file = new File(mDestFileDir, mDestFileName);
            // Creates any missing parent folders, since FileOutputStream throws
            // FileNotFoundException when the folder does not exist.
            file.getParentFile().mkdirs();
            InputStream is = body.byteStream();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long sum = 0;
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Posted after each read; for example, 16384 of 65536 bytes gives 0.25.
                    postProgress(sum * 1.0f / total, total);
                }
                fos.flush();
            } finally {
                // Closes both streams even when a read or write fails.
                fos.close();
                is.close();
            }
            return file;
        }
    }
}
