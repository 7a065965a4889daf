/*
 * Looks up each view that a ChartListTwoAdapter.ViewHolder needs inside an inflated row and stores
 * it on the holder's fields, then clears those fields on unbind. The constructor must run once for
 * each row before the holder is read. unbind is the paired teardown and can succeed only once per
 * binding.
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

public class ChartListTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ChartListTwoAdapter.ViewHolder target;

  @UiThread
  public ChartListTwoAdapter$ViewHolder_ViewBinding(ChartListTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted field
    // name is used only in the exception text when a view is missing or has the wrong type, so a
    // layout lacking any of these ids fails here rather than later.
    target.tvWithTags = Utils.findRequiredViewAsType(source, R.id.tv_with_tags, "field 'tvWithTags'", TagTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Both row styles are resolved up front: rlItemOne holds the single-image block and lyItemTwo
    // holds the picture-grid block. The adapter only toggles their visibility.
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
    ChartListTwoAdapter.ViewHolder target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null makes the holder drop its references to the row's views.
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
