/*
 * Binds FindActivity's ten view fields by id from its layout and nulls them again in unbind. No
 * listeners are set here; FindActivity sets its own in initEvents.
 */
package com.dalbelia.hb_lass.vm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import me.next.tagview.TagCloudView;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  @UiThread
  public FindActivity_ViewBinding(FindActivity target) {
    // The default root is the window decor view, so the content view must be set first; onCreate
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActivity_ViewBinding(FindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.etFindInput = Utils.findRequiredViewAsType(source, R.id.et_find_input, "field 'etFindInput'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.lyHot = Utils.findRequiredViewAsType(source, R.id.ly_hot, "field 'lyHot'", AutoLinearLayout.class);
    target.lvDetails = Utils.findRequiredViewAsType(source, R.id.lv_details, "field 'lvDetails'", ListView.class);
    target.pullToLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_layout, "field 'pullToLayout'", PullToRefreshLayout.class);
    target.lyList = Utils.findRequiredViewAsType(source, R.id.ly_list, "field 'lyList'", AutoLinearLayout.class);
    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    target.tv_fuzzy_search = Utils.findRequiredViewAsType(source, R.id.tv_fuzzy_search, "field 'tv_fuzzy_search'", TextView.class);
    target.tv_accurate_search = Utils.findRequiredViewAsType(source, R.id.tv_accurate_search, "field 'tv_accurate_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views once the binding is
    // released.
    target.etFindInput = null;
    target.tvCancel = null;
    target.tagCloudView = null;
    target.lyHot = null;
    target.lvDetails = null;
    target.pullToLayout = null;
    target.lyList = null;
    target.lyTitleBack = null;
    target.tv_fuzzy_search = null;
    target.tv_accurate_search = null;
  }
}
