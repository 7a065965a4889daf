/*
 * Gives every screen a loading dialog and a fixed start-up order. onCreate prepares the dialog.
 * Android calls onPostCreate after onCreate and onStart have finished, and it runs initBoot,
 * initViews, initData with the launch extras, and initEvents in turn. Small helpers cover toasts,
 * reading trimmed EditText text and starting activities by class.
 */
package com.dalbelia.hb_lass.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.dalbelia.hb_lass.utils.BaseToast;
import com.mirror.common.commondialog.httploadingdialog.HttpLoadingDialog;

/**
 * Base of the app's screens. The subclass sets its layout and binds its views in onCreate; the
 * four init methods then run from onPostCreate.
 */
public abstract class CommonActivity extends AppCompatActivity {

    /**
     * Holds this, for use inside inner classes where this would mean the inner object.
     */
    protected Activity activity;

    public HttpLoadingDialog httpLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        httpLoadingDialog = new HttpLoadingDialog(this);
        httpLoadingDialog.setDialogMessage("加载中...");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initBoot();
        initViews();
        // getExtras returns null when the intent carried no extras, as with startActivity(Class),
        // so initData must accept null.
        initData(getIntent().getExtras());
        initEvents();
    }

    public abstract void initBoot();

    public abstract void initViews();

    public abstract void initData(Bundle bundle);

    public abstract void initEvents();

    public void showToast(String msg) {
        BaseToast.showToast(this, msg);
    }

    public boolean isEmpty(EditText editText) {
        // Trims first, so a field holding only spaces counts as empty.
        return getEditText(editText).length() == 0;
    }

    public String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
