/*
 * Assigns the user agreement screen's four views, from the title bar and the web view, into the
 * activity's fields, searching from a given root view or by default the window's decor view. Each
 * lookup is required and typed, so it throws when the id is missing or the view has another class.
 * No click listeners are attached here. unbind nulls the four fields and throws if it is called a
 * second time.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.wvShow = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'wvShow'", WebView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // The target being null means unbind already ran. The exception marks a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.wvShow = null;
  }
}
