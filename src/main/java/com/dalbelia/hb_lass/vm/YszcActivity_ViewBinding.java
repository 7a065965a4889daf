/*
 * Connects YszcActivity's three view fields to views from its layout and clears them again. A
 * lookup fails with the quoted field name in its message when a view id is missing or has the
 * wrong type, and unbind may run only once.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class YszcActivity_ViewBinding implements Unbinder {
  private YszcActivity target;

  public YszcActivity_ViewBinding(YszcActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YszcActivity_ViewBinding(YszcActivity target, View source) {
    this.target = target;

    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvShow = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'wvShow'", WebView.class);
  }

  @Override
  public void unbind() {
    YszcActivity target = this.target;
    // A second call finds target null and throws; target is cleared before the fields so this
    // binder no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvTitle = null;
    target.wvShow = null;
  }
}
