/*
 * Binds LoginActivity's views by id and routes clicks on five of them to onViewClicked through
 * debouncing listeners. Each clickable view is kept in its own field so that unbind can remove
 * that view's listener. tv_other_login and tv_yszc get listeners but have no field on the
 * activity. unbind nulls the activity's view fields and detaches all five listeners, and it throws
 * if called a second time.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listener from this exact view.
   */
  private View viewTvLogin;

  private View viewTvForgetPsd;

  private View viewTvRegister;

  private View viewTvOtherLogin;

  private View viewTvYszc;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The lookup and the cast are split so the same View can be stored in the activity field, kept
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, which guards against sending the login twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    viewTvForgetPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_agree_ys = Utils.findRequiredViewAsType(source, R.id.tv_agree_ys, "field 'tv_agree_ys'", TextView.class);
    // Only the click is bound for this view; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'onViewClicked'");
    viewTvOtherLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onViewClicked'");
    viewTvYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvForgetPsd = null;
    target.tvRegister = null;
    target.cb = null;
    target.tv_agree = null;
    target.tv_agree_ys = null;

    // Clearing the listeners drops the views' references back to the target activity through the
    // anonymous listener objects.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvForgetPsd.setOnClickListener(null);
    viewTvForgetPsd = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvOtherLogin.setOnClickListener(null);
    viewTvOtherLogin = null;
    viewTvYszc.setOnClickListener(null);
    viewTvYszc = null;
  }
}
