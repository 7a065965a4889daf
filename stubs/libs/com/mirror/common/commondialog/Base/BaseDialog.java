package com.mirror.common.commondialog.Base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the BaseDialog of the com.mirror commondialog library: a themed Dialog that sets
 * its layout, then runs initBoots, initViews, initData and initEvents.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState, int layout) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        initBoots();
        initViews();
        initData();
        initEvents();
    }

    public abstract void initBoots();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initEvents();
}
