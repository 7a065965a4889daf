/*
 * Finds the name text, the indicator line and the container of a TopInflectAdapter.ViewHolder by
 * id inside the item view and stores them. unbind nulls them. unbind may run only once per
 * binding.
 */
package com.dalbelia.hb_lass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TopInflectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run.
   */
  private TopInflectAdapter.ViewHolder target;

  @UiThread
  public TopInflectAdapter$ViewHolder_ViewBinding(TopInflectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // vLine is declared as a plain View, so it is looked up without a type cast. Any view with
    // that id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is cleared before the fields are nulled, so a repeated unbind throws.
    TopInflectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vLine = null;
    target.lyItem = null;
  }
}
