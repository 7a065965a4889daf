/*
 * Connects ChartFragment's annotated view fields to views in the inflated layout and releases
 * them. The constructor looks up each id under source and casts it to the field's type, failing if
 * a view is missing or of another type. unbind clears the same fields, and ChartFragment's network
 * callbacks rely on that clearing in their null checks.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChartFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings are cleared.
   */
  private ChartFragment target;

  @UiThread
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    target.lvChart = Utils.findRequiredViewAsType(source, R.id.lv_chart, "field 'lvChart'", ListView.class);
    target.gChart = Utils.findRequiredViewAsType(source, R.id.g_chart, "field 'gChart'", GridView.class);
    target.pullToLayoutForList = Utils.findRequiredViewAsType(source, R.id.pull_to_layout_for_list, "field 'pullToLayoutForList'", PullToRefreshLayout.class);
    target.rlTopInflect = Utils.findRequiredViewAsType(source, R.id.rl_top_inflect, "field 'rlTopInflect'", RecyclerView.class);
    target.tvZsm = Utils.findRequiredViewAsType(source, R.id.tv_zsm, "field 'tvZsm'", TextView.class);
    // No cast is needed here because the field is declared as a plain View.
    target.vLineZsm = Utils.findRequiredView(source, R.id.v_line_zsm, "field 'vLineZsm'");
    target.rlZsm = Utils.findRequiredViewAsType(source, R.id.rl_zsm, "field 'rlZsm'", AutoRelativeLayout.class);
    target.pullToLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_layout, "field 'pullToLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChart = null;
    target.gChart = null;
    target.pullToLayoutForList = null;
    target.rlTopInflect = null;
    target.tvZsm = null;
    target.vLineZsm = null;
    target.rlZsm = null;
    target.pullToLayout = null;
  }
}
