/*
 * Binds CourseListActivity's three view fields from its layout, sends clicks on the back bar to
 * its onClick, and clears all of these again in unbind.
 */
package com.dalbelia.hb_lass.vm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed here.
   */
  private View viewLyTitleBack;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // Looked up once as a plain View because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'ly_title_back' and method 'onClick'");
    target.ly_title_back = Utils.castView(view, R.id.ly_title_back, "field 'ly_title_back'", AutoLinearLayout.class);
    viewLyTitleBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.ly_title_back = null;
    target.tv_title = null;

    viewLyTitleBack.setOnClickListener(null);
    viewLyTitleBack = null;
  }
}
