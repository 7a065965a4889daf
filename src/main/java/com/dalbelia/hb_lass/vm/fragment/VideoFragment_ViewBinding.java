/*
 * Fills VideoFragment's list, pull-to-refresh layout and category strip fields from source by id
 * and expected type, and nulls them again on unbind.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ListView.class);
    target.pullToLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_layout, "field 'pullToLayout'", PullToRefreshLayout.class);
    target.rlTopInflect = Utils.findRequiredViewAsType(source, R.id.rl_top_inflect, "field 'rlTopInflect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvVideo = null;
    target.pullToLayout = null;
    target.rlTopInflect = null;
  }
}
