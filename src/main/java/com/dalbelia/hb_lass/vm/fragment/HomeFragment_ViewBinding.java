/*
 * Copies the views HomeFragment needs out of its inflated layout into its fields, looking each one
 * up by id, and clears them again later. The constructor resolves each of the eight ids in the
 * source view with findRequiredViewAsType, which also checks the view's type. The description
 * string it gets names the field in any lookup error.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.bannerlibrary.ConvenientBanner;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.widget.ScrollGridView;
import com.dalbelia.hb_lass.widget.ScrollListView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; it doubles as the already-unbound
   * flag.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", AutoLinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", ConvenientBanner.class);
    target.rvHomeMenu = Utils.findRequiredViewAsType(source, R.id.rv_home_menu, "field 'rvHomeMenu'", RecyclerView.class);
    target.lyLookAll = Utils.findRequiredViewAsType(source, R.id.ly_look_all, "field 'lyLookAll'", AutoLinearLayout.class);
    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", ScrollListView.class);
    target.pullToLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_layout, "field 'pullToLayout'", PullToRefreshLayout.class);
    target.gMenu = Utils.findRequiredViewAsType(source, R.id.g_menu, "field 'gMenu'", ScrollGridView.class);
    target.lt_lession = Utils.findRequiredViewAsType(source, R.id.lt_lession, "field 'lt_lession'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeat call fails at the check
    // above.
    this.target = null;

    target.lySearch = null;
    target.homeBanner = null;
    target.rvHomeMenu = null;
    target.lyLookAll = null;
    target.lvHome = null;
    target.pullToLayout = null;
    target.gMenu = null;
    target.lt_lession = null;
  }
}
