/*
 * Gives model classes a context, the application-wide PreferenceHelper, a loading dialog preset
 * with its message, and a toast shortcut bound to that context.
 */
package com.dalbelia.hb_lass.base;

import android.content.Context;

import cn.trinea.android.common.util.PreferenceHelper;

import com.dalbelia.hb_lass.AppApplication;
import com.dalbelia.hb_lass.utils.BaseToast;
import com.mirror.common.commondialog.httploadingdialog.HttpLoadingDialog;

public class BaseModel {

    public PreferenceHelper preferenceHelper;

    public Context mContext;

    public HttpLoadingDialog httpLoadingDialog;

    public BaseModel(Context context) {
        mContext = context;
        preferenceHelper = AppApplication.getPreferenceHelper();
        // The constructor creates this dialog but does not show it, and the subclass shares this
        // one instance.
        httpLoadingDialog = new HttpLoadingDialog(context);
        httpLoadingDialog.setDialogMessage("加载中...");
    }

    public void showToast(String tips) {
        BaseToast.showToast(mContext, tips);
    }

}
