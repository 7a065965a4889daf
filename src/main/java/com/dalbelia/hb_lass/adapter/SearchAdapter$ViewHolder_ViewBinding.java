/*
 * Finds the collapsible content view and the plain content view of a SearchAdapter.ViewHolder by
 * id inside the row view and stores them. unbind nulls both. unbind may run only once; a second
 * call throws.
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

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run.
   */
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // tvContent must be a CollapsedTextView and tvContentNot a TextView in details_item. Otherwise
    // the lookup throws an exception that names the field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CollapsedTextView.class);
    target.tvContentNot = Utils.findRequiredViewAsType(source, R.id.tv_content_not, "field 'tvContentNot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is cleared before the fields are nulled, so a repeated unbind fails fast.
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvContentNot = null;
  }
}
