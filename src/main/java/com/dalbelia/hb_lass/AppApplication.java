/*
 * Sets up the app-wide helpers in onCreate before any activity starts: a PreferenceHelper kept in
 * a static field, SpUtils, FunctionUtility and the shared ImageLoader that the picture adapters
 * use. It also keeps a static list that activities join through addActivity.
 */
package com.dalbelia.hb_lass;

import android.app.Activity;
import android.app.Application;

import cn.trinea.android.common.util.PreferenceHelper;

import com.dalbelia.hb_lass.utils.FunctionUtility;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends Application {

    /**
     * Public and static; addActivity appends with no duplicate check, so adding one activity twice
     * lists it twice.
     */
    public static List<Activity> activities = new ArrayList<>();

    private static PreferenceHelper preferenceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceHelper = new PreferenceHelper(this, "hb_lass");
        SpUtils.init(this);
        FunctionUtility.init(this);
        // ImageLoader must be initialised before any displayImage call, so it is set up here,
        // ahead of every screen.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static PreferenceHelper getPreferenceHelper() {
        return preferenceHelper;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
