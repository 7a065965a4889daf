/*
 * Binds the name text, the line view and the clickable container of a
 * VideoTopInflectAdapter.ViewHolder to children of an inflated item, and unbind later sets them to
 * null. The first unbind also clears the target, so a second call throws.
 */
package com.dalbelia.hb_lass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoTopInflectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoTopInflectAdapter.ViewHolder target;

  public VideoTopInflectAdapter$ViewHolder_ViewBinding(VideoTopInflectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The line is looked up with no type cast because the holder keeps it as a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.ly_item, "field 'lyItem'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoTopInflectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vLine = null;
    target.lyItem = null;
  }
}
