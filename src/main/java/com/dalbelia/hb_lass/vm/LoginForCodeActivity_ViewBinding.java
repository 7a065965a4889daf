/*
 * Looks up the login screen's title, phone and password fields and its three text buttons in a
 * view tree, then assigns them to the activity's fields. Clicks on the three buttons are routed to
 * the activity's onViewClicked with the clicked view, so one handler tells them apart by id. Every
 * lookup is required, so the layout must already be set when the constructor runs. unbind reverses
 * all of this and can run only once.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;

public class LoginForCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already released.
   */
  private LoginForCodeActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields, so unbind can detach
   * their listeners after those fields are nulled.
   */
  private View tvLoginView;
  private View tvForgetPsdView;
  private View tvRegisterView;

  public LoginForCodeActivity_ViewBinding(LoginForCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginForCodeActivity_ViewBinding(final LoginForCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // A click that arrives while an earlier bound click is still being handled is dropped, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    tvForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForCodeActivity target = this.target;
    // A second call throws instead of repeating the cleanup on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvForgetPsd = null;
    target.tvRegister = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures through target.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPsdView.setOnClickListener(null);
    tvForgetPsdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
