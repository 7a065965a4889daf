/*
 * Finds the settings screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on seven of them to the activity's one onViewClicked handler through debouncing
 * listeners. The constructor must run after the activity's content view is set, because every
 * lookup is required and throws if the id is missing or the view has another type. Each clickable
 * view is also kept in a private field so unbind can detach its listener. unbind clears the
 * activity's fields and these listeners, and can succeed only once per binding.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View viewLyTitleBack;

  private View viewLySelfData;

  private View viewRlYszc;

  private View viewRlCheckVision;

  private View viewRlClearCatch;

  private View viewRlClearAccount;

  private View viewTvLoginOut;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.ly_title_back, "field 'lyTitleBack' and method 'onViewClicked'");
    target.lyTitleBack = Utils.castView(view, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    viewLyTitleBack = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    // The title text views get no listener and no private field, so unbind only nulls them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_self_data, "field 'lySelfData' and method 'onViewClicked'");
    target.lySelfData = Utils.castView(view, R.id.ly_self_data, "field 'lySelfData'", AutoRelativeLayout.class);
    viewLySelfData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "field 'rlYszc' and method 'onViewClicked'");
    target.rlYszc = Utils.castView(view, R.id.rl_yszc, "field 'rlYszc'", AutoRelativeLayout.class);
    viewRlYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_vision, "field 'rlCheckVision' and method 'onViewClicked'");
    target.rlCheckVision = Utils.castView(view, R.id.rl_check_vision, "field 'rlCheckVision'", AutoRelativeLayout.class);
    viewRlCheckVision = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_catch, "field 'rlClearCatch' and method 'onViewClicked'");
    target.rlClearCatch = Utils.castView(view, R.id.rl_clear_catch, "field 'rlClearCatch'", AutoRelativeLayout.class);
    viewRlClearCatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_account, "field 'rl_clear_account' and method 'onViewClicked'");
    target.rl_clear_account = Utils.castView(view, R.id.rl_clear_account, "field 'rl_clear_account'", AutoRelativeLayout.class);
    viewRlClearAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, because target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.lySelfData = null;
    target.rlYszc = null;
    target.rlCheckVision = null;
    target.rlClearCatch = null;
    target.rl_clear_account = null;
    target.tvLoginOut = null;

    // Setting each listener to null releases the anonymous listener, which holds a reference to
    // the activity.
    viewLyTitleBack.setOnClickListener(null);
    viewLyTitleBack = null;
    viewLySelfData.setOnClickListener(null);
    viewLySelfData = null;
    viewRlYszc.setOnClickListener(null);
    viewRlYszc = null;
    viewRlCheckVision.setOnClickListener(null);
    viewRlCheckVision = null;
    viewRlClearCatch.setOnClickListener(null);
    viewRlClearCatch = null;
    viewRlClearAccount.setOnClickListener(null);
    viewRlClearAccount = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
  }
}
