/*
 * Looks up the four views of HomeDetailsActivity by id, assigns them to its fields, and nulls them
 * again on unbind.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeDetailsActivity_ViewBinding implements Unbinder {
  private HomeDetailsActivity target;

  public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeDetailsActivity_ViewBinding(HomeDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in its message.
    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvDetails = Utils.findRequiredViewAsType(source, R.id.lv_details, "field 'lvDetails'", ListView.class);
    target.pullToLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_layout, "field 'pullToLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeDetailsActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvTitle = null;
    target.lvDetails = null;
    target.pullToLayout = null;
  }
}
