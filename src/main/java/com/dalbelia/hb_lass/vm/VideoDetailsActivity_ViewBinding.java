/*
 * Assigns the video detail screen's ten views, from the title bar, the player, the info texts, the
 * free badge and the membership box, into the activity's fields, searching from a given root view
 * or by default the window's decor view. Each lookup is required and typed, so it throws when the
 * id is absent or the class differs. No listeners are attached, since the activity sets its own
 * click handlers. unbind nulls every field and throws if called twice.
 */
package com.dalbelia.hb_lass.vm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    target.lyTitleBack = Utils.findRequiredViewAsType(source, R.id.ly_title_back, "field 'lyTitleBack'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The activity's init later looks up this same id again and overwrites the field with the
    // result.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.tvMoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_move_title, "field 'tvMoveTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'ivFree'", ImageView.class);
    target.tvOpenHy = Utils.findRequiredViewAsType(source, R.id.tv_open_hy, "field 'tvOpenHy'", TextView.class);
    target.lyAddHy = Utils.findRequiredViewAsType(source, R.id.ly_add_hy, "field 'lyAddHy'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // The target being null means unbind already ran. The exception marks a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.mNiceVideoPlayer = null;
    target.tvMoveTitle = null;
    target.tvTime = null;
    target.tvReadCount = null;
    target.ivFree = null;
    target.tvOpenHy = null;
    target.lyAddHy = null;
  }
}
