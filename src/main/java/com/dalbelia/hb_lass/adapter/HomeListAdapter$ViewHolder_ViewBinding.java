/*
 * Looks up the four row views of a HomeListAdapter.ViewHolder by id inside a row view, casts each
 * one to its declared type and stores it in the holder's fields. unbind nulls the fields again.
 * The constructor fills the fields and unbind empties them, and unbind works only once for each
 * binding.
 */
package com.dalbelia.hb_lass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;

public class HomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being filled. It becomes null when unbind runs, which is how a second
   * unbind call is detected.
   */
  private HomeListAdapter.ViewHolder target;

  @UiThread
  public HomeListAdapter$ViewHolder_ViewBinding(HomeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and to have the given type. If either check
    // fails, the lookup throws an exception that names the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'ivFree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled. A repeated unbind
    // call therefore finds null and throws, instead of quietly running again.
    HomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvReadCount = null;
    target.ivFree = null;
  }
}
