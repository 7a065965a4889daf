/*
 * Resolves the thirteen views that HomeListTwoAdapter.ViewHolder uses and stores them in its
 * fields, casting each to its declared type. unbind nulls every field. The views cover two row
 * layouts, one with a single image and one with a picture grid, plus the outer container. Each
 * lookup runs on every row even though the adapter shows only one layout at a time.
 */
package com.dalbelia.hb_lass.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.widget.MyGridView;
import com.xiaozhiguang.views.TagTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeListTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is cleared by unbind, so a second unbind finds null.
   */
  private HomeListTwoAdapter.ViewHolder target;

  @UiThread
  public HomeListTwoAdapter$ViewHolder_ViewBinding(HomeListTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fields run in a fixed order. The single-image group comes first, from tvWithTags through its
    // container rlItemOne. The grid group follows, from tvWithTagsTwo through lyItemTwo, and the
    // outer lyItem comes last. A missing id or wrong type in either group makes the lookup throw,
    // even for the group that will stay hidden.
    target.tvWithTags = Utils.findRequiredViewAsType(source, R.id.tv_with_tags, "field 'tvWithTags'", TagTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlItemOne = Utils.findRequiredViewAsType(source, R.id.rl_item_one, "field 'rlItemOne'", AutoRelativeLayout.class);
    target.tvWithTagsTwo = Utils.findRequiredViewAsType(source, R.id.tv_with_tags_two, "field 'tvWithTagsTwo'", TagTextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", MyGridView.class);
    target.tvTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tvTimeTwo'", TextView.class);
    target.tvReadCountTwo = Utils.findRequiredViewAsType(source, R.id.tv_read_count_two, "field 'tvReadCountTwo'", TextView.class);
    target.tvTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'tvTypeTwo'", TextView.class);
    target.lyItemTwo = Utils.findRequiredViewAsType(source, R.id.ly_item_two, "field 'lyItemTwo'", AutoLinearLayout.class);
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is cleared before the fields are nulled. Calling unbind again throws
    // IllegalStateException instead of running a second time.
    HomeListTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithTags = null;
    target.ivIcon = null;
    target.tvTime = null;
    target.tvReadCount = null;
    target.tvType = null;
    target.rlItemOne = null;
    target.tvWithTagsTwo = null;
    target.rvPic = null;
    target.tvTimeTwo = null;
    target.tvReadCountTwo = null;
    target.tvTypeTwo = null;
    target.lyItemTwo = null;
    target.lyItem = null;
  }
}
