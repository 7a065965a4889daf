/*
 * Finds the icon, title and container views of a HomeMenuAdapter.ViewHolder by id inside the item
 * view and stores them in the holder. unbind nulls them. The constructor fills the fields and
 * unbind clears them, and unbind may run only once per binding.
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
import com.zhy.autolayout.AutoLinearLayout;

public class HomeMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which marks the binding as
   * cleared.
   */
  private HomeMenuAdapter.ViewHolder target;

  @UiThread
  public HomeMenuAdapter$ViewHolder_ViewBinding(HomeMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconMenu = Utils.findRequiredViewAsType(source, R.id.icon_menu, "field 'iconMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    // lyMenu is the container that HomeMenuAdapter attaches its click listener to, so it must
    // exist in item_home_menu.
    target.lyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'lyMenu'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is cleared before the fields are nulled. A second call sees null and throws
    // IllegalStateException.
    HomeMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconMenu = null;
    target.tvMenu = null;
    target.lyMenu = null;
  }
}
