/*
 * Connects SelfDetailsActivity's five view fields to their layout ids and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set. Each lookup is required and typed, so a missing id or a wrong view class
 * fails during binding rather than later.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.joooonho.SelectableRoundedImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class SelfDetailsActivity_ViewBinding implements Unbinder {
    private SelfDetailsActivity target;

    public SelfDetailsActivity_ViewBinding(SelfDetailsActivity target) {
        // The window's decor view is used as the root for every id lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public SelfDetailsActivity_ViewBinding(SelfDetailsActivity target, View source) {
        this.target = target;

        target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", SelectableRoundedImageView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    }

    @Override
    public void unbind() {
        SelfDetailsActivity target = this.target;
        // A second unbind call throws, because target is cleared to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyTitleBack = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.cvHead = null;
        target.tvMobile = null;
    }
}
