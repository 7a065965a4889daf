/*
 * Connects SetPsdActivity's view fields to their layout ids and wires the back area and submit
 * button to onViewClicked. References to those two clickable views are kept so unbind can remove
 * their listeners as well as clear the activity's fields. The one-argument constructor searches
 * the activity window's decor view.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SetPsdActivity_ViewBinding implements Unbinder {
    private SetPsdActivity target;

    /**
     * Held only so unbind can detach the click listener set on this view.
     */
    private View lyTitleBackView;
    private View tvRegisterView;

    public SetPsdActivity_ViewBinding(SetPsdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPsdActivity_ViewBinding(final SetPsdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent. castView then checks the same view against
        // the field's type before it is stored.
        view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'lyTitleBack' and method 'onViewClicked'");
        target.lyTitleBack = Utils.castView(view, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
        lyTitleBackView = view;
        // The click is delivered through a debouncing listener to target.onViewClicked with the
        // clicked view, whose id selects the branch there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
        // The submit button uses the same two-step lookup and debounced handler as the back area,
        // sharing onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SetPsdActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyTitleBack = null;
        target.tvTitle = null;
        target.etPassword = null;
        target.etPasswordSure = null;
        target.tvRegister = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the released activity.
        lyTitleBackView.setOnClickListener(null);
        lyTitleBackView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
    }
}
