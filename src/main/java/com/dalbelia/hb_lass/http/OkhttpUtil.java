/*
 * Wraps one shared OkHttpClient behind static helpers. Each helper builds a request, queues it
 * through enqueue and hands the outcome to a CallBackUtil, which moves it to the main thread. GET
 * turns the map into query parameters, posts send a form body, upload sends one multipart part,
 * and download feeds the body to a CallBackFile. Every request passes through one interceptor that
 * rewrites its url with serverUrl just before sending.
 */
package com.dalbelia.hb_lass.http;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain OkHttp calls: GET with query parameters, form posts, multipart upload and download.
 * When the system property hb_lass.server is set (e.g. http://127.0.0.1:8808), every request is
 * sent to that origin with its path and query kept (see {@link #serverUrl}).
 */
public class OkhttpUtil {

    private static final String SERVER_PROPERTY = "hb_lass.server";

    /**
     * Built once for the process, so every call shares its connection pool and threads.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Rewrites each request at send time, so callers keep passing their usual
                    // urls.
                    return chain.proceed(request.newBuilder().url(serverUrl(request.url().toString())).build());
                }
            })
            .build();

    /** The url with its origin replaced by the hb_lass.server setting, path and query kept; unset, the url as given. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException when the setting is not an http or https
        // url. Only the setting's scheme, host and port are used, so a path in it is dropped. When
        // it names no port, the scheme's default of 80 or 443 applies.
        HttpUrl origin = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build()
                .toString();
    }

    public static void okHttpGet(String url, Map<String, String> paramsMap, CallBackUtil<?> callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, so the failure surfaces
        // at the call rather than in the callback. addQueryParameter encodes both keys and values.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        enqueue(request, callBack);
    }

    public static void okHttpPost(String url, CallBackUtil<?> callBack) {
        // Sends an empty form body, because OkHttp needs a non-null body for POST.
        okHttpPost(url, null, null, callBack);
    }

    public static void okHttpPost(String url, Map<String, String> paramsMap, CallBackUtil<?> callBack) {
        okHttpPost(url, paramsMap, null, callBack);
    }

    public static void okHttpPost(String url, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil<?> callBack) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // Request.Builder.url(String) also throws IllegalArgumentException on a malformed url.
        Request.Builder builder = new Request.Builder().url(url).post(formBuilder.build());
        addHeaders(builder, headerMap);
        enqueue(builder.build(), callBack);
    }

    public static void okHttpUploadFile(String url, File file, String fileKey, String fileType, Map<String, String> headerMap, CallBackUtil<?> callBack) {
        // fileType is the part's media type, for example image/jpeg. MediaType.parse returns null
        // for text it cannot parse, and the part then carries no Content-Type.
        RequestBody fileBody = RequestBody.create(MediaType.parse(fileType), file);
        // fileKey is the form field name, and the file's own name is sent as the part's filename.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), fileBody)
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        addHeaders(builder, headerMap);
        enqueue(builder.build(), callBack);
    }

    public static void okHttpDownloadFile(String url, CallBackUtil.CallBackFile callBack) {
        Request request = new Request.Builder().url(url).get().build();
        enqueue(request, callBack);
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headerMap) {
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                // addHeader keeps any earlier value for the same name instead of replacing it.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private static void enqueue(Request request, final CallBackUtil<?> callBack) {
        // enqueue returns at once; OkHttp runs the call on its dispatcher threads and calls back
        // there.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callBack.onSuccess(call, response);
            }
        });
    }
}
