package cn.trinea.android.common.util;

import com.google.gson.Gson;

/**
 * Stand-in for the JsonUtils of the cn.trinea android-common library: parses JSON with Gson.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
