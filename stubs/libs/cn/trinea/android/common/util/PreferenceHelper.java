package cn.trinea.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the PreferenceHelper of the cn.trinea android-common library: wraps one named
 * SharedPreferences file.
 */
public class PreferenceHelper {

    private SharedPreferences preferences;

    public PreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
