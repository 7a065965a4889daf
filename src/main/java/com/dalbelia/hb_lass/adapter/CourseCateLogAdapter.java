/*
 * Binds course catalog entries to rows that show the entry name and video length, and gives only
 * the last row an extra bottom margin.
 */
package com.dalbelia.hb_lass.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.entity.CouserCataLogsItem;
import com.dalbelia.hb_lass.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseCateLogAdapter extends BaseQuickAdapter<CouserCataLogsItem, BaseViewHolder> {
    public CourseCateLogAdapter(List<CouserCataLogsItem> data) {
        super(R.layout.adapter_course_catelog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouserCataLogsItem bean) {
        holder.setText(R.id.tv_catelog_title, bean.name);
        holder.setText(R.id.tv_video_minute, bean.videoSize);
        // New layout params with a height of 68 dp, converted to pixels, are built on every bind.
        // Both branches assign them, so a recycled row drops the extra margin once it is no longer
        // last.
        int position = holder.getAdapterPosition();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 68));
        RelativeLayout relativeLayout = holder.getView(R.id.rlt_log);
        // With 5 items, only position 4 gets the 80-pixel bottom margin; setMargins takes pixels,
        // not dp.
        if (position == getData().size() - 1) {
            params.setMargins(0, 0, 0, 80);
            relativeLayout.setLayoutParams(params);
        }  else {
            params.setMargins(0, 0, 0, 0);
            relativeLayout.setLayoutParams(params);
        }
    }
}
