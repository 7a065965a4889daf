/*
 * Fills a MyFragment's view fields from a source layout, routes clicks on five of those views to
 * the fragment's onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * required view by resource id and casts it to the field's type. For each view that gets a click
 * listener, it also keeps a private reference so unbind can detach that listener. unbind must
 * follow construction exactly once; a second call throws IllegalStateException because target is
 * cleared first.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.joooonho.SelectableRoundedImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind nulls it, and a null value marks the bindings as
   * already cleared.
   */
  private MyFragment target;

  /**
   * These five views carry click listeners and are held apart from the fragment's fields, so
   * unbind can still reach them after nulling those fields.
   */
  private View rlSetClickView;
  private View tvCopyClickView;
  private View tvOpenMemberClickView;
  private View rlZcClickView;
  private View rlYszcClickView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", AutoRelativeLayout.class);
    rlSetClickView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, and all five
    // handlers pass the clicked view to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step, and no extra reference is kept
    // for them.
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", SelectableRoundedImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'tvWxNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_member, "field 'tvOpenMember' and method 'onViewClicked'");
    target.tvOpenMember = Utils.castView(view, R.id.tv_open_member, "field 'tvOpenMember'", TextView.class);
    tvOpenMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zc, "field 'rlZc' and method 'onViewClicked'");
    target.rlZc = Utils.castView(view, R.id.rl_zc, "field 'rlZc'", AutoRelativeLayout.class);
    rlZcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "field 'rl_yszc' and method 'onViewClicked'");
    target.rl_yszc = Utils.castView(view, R.id.rl_yszc, "field 'rl_yszc'", AutoRelativeLayout.class);
    rlYszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // The field is copied to a local and then nulled, so this guard makes a repeated call fail
    // instead of clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSet = null;
    target.cvHead = null;
    target.tvMobile = null;
    target.tvUserType = null;
    target.tvMember = null;
    target.tvCopy = null;
    target.tvWxNumber = null;
    target.tvOpenMember = null;
    target.rlZc = null;
    target.rl_yszc = null;

    // Each listener is removed because the anonymous listeners capture target, and the retained
    // views would otherwise keep the fragment reachable.
    rlSetClickView.setOnClickListener(null);
    rlSetClickView = null;
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
    tvOpenMemberClickView.setOnClickListener(null);
    tvOpenMemberClickView = null;
    rlZcClickView.setOnClickListener(null);
    rlZcClickView = null;
    rlYszcClickView.setOnClickListener(null);
    rlYszcClickView = null;
  }
}
