/*
 * Stores login data and settings in one private SharedPreferences file. The typed token, phone,
 * password, head-picture and user-type methods go through the static sp, so init must run before
 * any of them. put and get instead open the same file from the context passed in on each call.
 * Every write uses apply, so reads see the new value at once while the disk write happens in the
 * background. An absent string key reads as the empty string.
 */
package com.dalbelia.hb_lass.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's saved settings and login data, in one SharedPreferences file.
 */
public class SpUtils {

    private static final String FILE_NAME = "hb_lass_sp";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_HEAD_PIC = "head_pic";
    private static final String KEY_USER_TYPE = "user_type";

    /**
     * This is null until init runs, and every typed accessor dereferences it.
     */
    private static SharedPreferences sp;

    /** Called by AppApplication. */
    public static void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        sp.edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getUserPhone() {
        return sp.getString(KEY_USER_PHONE, "");
    }

    public static void saveUserPhone(String phone) {
        sp.edit().putString(KEY_USER_PHONE, phone).apply();
    }

    public static String getPwd() {
        return sp.getString(KEY_PWD, "");
    }

    public static void savePwd(String pwd) {
        sp.edit().putString(KEY_PWD, pwd).apply();
    }

    /** Whether a phone and a password are saved. */
    public static boolean checkUser() {
        // For example, a saved phone with an empty password gives false.
        return !TextUtils.isEmpty(getUserPhone()) && !TextUtils.isEmpty(getPwd());
    }

    public static void saveHeadPic(String headPic) {
        sp.edit().putString(KEY_HEAD_PIC, headPic).apply();
    }

    public static String getUserType() {
        return sp.getString(KEY_USER_TYPE, "");
    }

    public static void saveUserType(String userType) {
        sp.edit().putString(KEY_USER_TYPE, userType).apply();
    }

    /** Drops the login (token, head picture, user type); the phone and password stay for the login form. */
    public static void clearLogin() {
        // Because the phone and password are kept, checkUser stays true after this call.
        sp.edit().remove(KEY_TOKEN).remove(KEY_HEAD_PIC).remove(KEY_USER_TYPE).apply();
    }

    /** Saves value under key, by its type (String, Integer, Boolean, Float, Long). */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // The type of value picks the typed putter. Strings and any other type fall through to
        // toString.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value becomes putString(key, null), which SharedPreferences treats as
            // removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Reads key with the type of defaultValue. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The type of defaultValue picks the reader: get(ctx, key, false) reads a boolean. If the
        // key holds a value of another type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else {
            // A null default reads a string with null as the fallback, and any other object falls
            // back to its toString.
            return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }
}
