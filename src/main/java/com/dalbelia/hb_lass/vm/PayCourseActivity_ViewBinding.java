/*
 * Finds the back layout and title text of the payment screen's title bar under a root view and
 * writes them into the activity's fields. unbind forgets the activity and clears both fields.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PayCourseActivity_ViewBinding implements Unbinder {
  private PayCourseActivity target;

  public PayCourseActivity_ViewBinding(PayCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayCourseActivity_ViewBinding(PayCourseActivity target, View source) {
    this.target = target;

    target.ly_title_back = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'ly_title_back'", AutoLinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PayCourseActivity target = this.target;
    // Since target is set to null just below, every unbind after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_title_back = null;
    target.tv_title = null;
  }
}
