package com.dalbelia.hb_lass.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that host fragments, run like CommonActivity: the subclass sets its layout
 * and binds its views in onCreate; the four init methods then run from onPostCreate.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initBoot();
        initViews();
        initData(getIntent().getExtras());
        initEvents();
    }

    public abstract void initBoot();

    public abstract void initViews();

    public abstract void initData(Bundle bundle);

    public abstract void initEvents();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
