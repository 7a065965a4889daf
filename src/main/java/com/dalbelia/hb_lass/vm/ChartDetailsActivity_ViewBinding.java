/*
 * Links the chart details screen's fields to the views in its layout, and releases them again. The
 * one-argument constructor looks the views up under the window's decor view. The two-argument
 * constructor assigns each field from the given root view, and unbind clears every field. unbind
 * must come after construction and works only once.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChartDetailsActivity_ViewBinding implements Unbinder {
  private ChartDetailsActivity target;

  public ChartDetailsActivity_ViewBinding(ChartDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field description if the id is missing from the layout or
   * the view is not of the requested class, so a layout change that drops one of these ids breaks
   * the screen at bind time rather than later.
   */
  public ChartDetailsActivity_ViewBinding(ChartDetailsActivity target, View source) {
    this.target = target;

    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_webView, "field 'mWebView'", WebView.class);
    target.tvOpenHy = Utils.findRequiredViewAsType(source, R.id.tv_open_hy, "field 'tvOpenHy'", TextView.class);
    target.lyAddHy = Utils.findRequiredViewAsType(source, R.id.ly_add_hy, "field 'lyAddHy'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartDetailsActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw here instead of silently
    // clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvContentTitle = null;
    target.tvTime = null;
    target.tvReadCount = null;
    target.mWebView = null;
    target.tvOpenHy = null;
    target.lyAddHy = null;
  }
}
