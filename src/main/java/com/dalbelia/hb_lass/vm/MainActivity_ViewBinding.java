/*
 * Finds the tab host's content frame and, for each of five bottom-bar tabs, its icon, label and
 * clickable layout, then stores them in the activity's fields. Each of the five layouts gets a
 * click listener that forwards the clicked view to the activity's OnClick, which picks the tab by
 * the view's id. Every lookup is required, so a layout that lacks one of these ids or uses another
 * view type fails at construction. unbind nulls the activity's fields and detaches the five
 * listeners, and it can run only once.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; afterwards a null signals that the bindings are gone.
   */
  private MainActivity target;

  /**
   * The five clickable layouts are held here so unbind can clear their listeners after the
   * activity's fields are nulled.
   */
  private View lyHomeView;
  private View lyChartView;
  private View lyVideoView;
  private View lyCourseView;
  private View lyMyView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; MainActivity
    // binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, and the message names the field.
    target.fgContent = Utils.findRequiredViewAsType(source, R.id.fg_content, "field 'fgContent'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_home, "field 'lyHome' and method 'OnClick'");
    target.lyHome = Utils.castView(view, R.id.ly_home, "field 'lyHome'", AutoLinearLayout.class);
    lyHomeView = view;
    // A click that arrives while an earlier bound click is still being handled is dropped, so a
    // quick double tap on the bar does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
    target.tvChart = Utils.findRequiredViewAsType(source, R.id.tv_chart, "field 'tvChart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_chart, "field 'lyChart' and method 'OnClick'");
    target.lyChart = Utils.castView(view, R.id.ly_chart, "field 'lyChart'", AutoLinearLayout.class);
    lyChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_video, "field 'lyVideo' and method 'OnClick'");
    target.lyVideo = Utils.castView(view, R.id.ly_video, "field 'lyVideo'", AutoLinearLayout.class);
    lyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_course, "field 'ly_course' and method 'OnClick'");
    target.ly_course = Utils.castView(view, R.id.ly_course, "field 'ly_course'", AutoLinearLayout.class);
    lyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_my, "field 'lyMy' and method 'OnClick'");
    target.lyMy = Utils.castView(view, R.id.ly_my, "field 'lyMy'", AutoLinearLayout.class);
    lyMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgContent = null;
    target.ivHome = null;
    target.tvHome = null;
    target.lyHome = null;
    target.ivChart = null;
    target.tvChart = null;
    target.lyChart = null;
    target.ivVideo = null;
    target.tvVideo = null;
    target.lyVideo = null;
    target.iv_course = null;
    target.tv_course = null;
    target.ly_course = null;
    target.ivMy = null;
    target.tvMy = null;
    target.lyMy = null;

    // Removing each listener drops its hold on the activity, which every anonymous listener
    // captures through target.
    lyHomeView.setOnClickListener(null);
    lyHomeView = null;
    lyChartView.setOnClickListener(null);
    lyChartView = null;
    lyVideoView.setOnClickListener(null);
    lyVideoView = null;
    lyCourseView.setOnClickListener(null);
    lyCourseView = null;
    lyMyView.setOnClickListener(null);
    lyMyView = null;
  }
}
