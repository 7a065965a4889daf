/*
 * Looks up the membership screen's title bar, banner, purchase label, benefit texts, price texts
 * and three plain views in a view tree, and assigns each one to the matching field of the
 * activity. No listeners are attached, so unbind only has to null those fields, and it can run
 * only once.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.bannerlibrary.ConvenientBanner;
import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws at construction,
    // with the field name in the message.
    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cardBanner = Utils.findRequiredViewAsType(source, R.id.card_banner, "field 'cardBanner'", ConvenientBanner.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvTq = Utils.findRequiredViewAsType(source, R.id.tv_tq, "field 'tvTq'", TextView.class);
    target.tvTqMsg = Utils.findRequiredViewAsType(source, R.id.tv_tq_msg, "field 'tvTqMsg'", TextView.class);
    target.tvMoneyTps = Utils.findRequiredViewAsType(source, R.id.tv_money_tps, "field 'tvMoneyTps'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // These three are bound as plain View, so any view type in the layout is accepted.
    target.vOne = Utils.findRequiredView(source, R.id.v_one, "field 'vOne'");
    target.vTwo = Utils.findRequiredView(source, R.id.v_two, "field 'vTwo'");
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
  }

  @Override
  public void unbind() {
    OpenMemberActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvTitle = null;
    target.cardBanner = null;
    target.tvBuy = null;
    target.tvTq = null;
    target.tvTqMsg = null;
    target.tvMoneyTps = null;
    target.tvMoney = null;
    target.vOne = null;
    target.vTwo = null;
    target.v3 = null;
  }
}
