/*
 * Finds the collapsible content text and the plain content text of a HomeDetailsAdapter.ViewHolder
 * in its row view, and clears both on unbind.
 */
package com.dalbelia.hb_lass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zly.widget.CollapsedTextView;

public class HomeDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeDetailsAdapter.ViewHolder target;

  @UiThread
  public HomeDetailsAdapter$ViewHolder_ViewBinding(HomeDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class throws at bind time, and the message names the quoted
    // field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CollapsedTextView.class);
    target.tvContentNot = Utils.findRequiredViewAsType(source, R.id.tv_content_not, "field 'tvContentNot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailsAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvContentNot = null;
  }
}
