/*
 * Binds a flat list of courses to cards that show a banner, title, buyer count and price, and
 * opens course info when a card is tapped. It repeats the card binding of CoursesAdapter's inner
 * grid adapter, so a change to the shared card layout may need the same change in both places.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.entity.CourseItemBean;
import com.dalbelia.hb_lass.vm.CourseInfoActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoursesListAdapter extends BaseQuickAdapter<CourseItemBean.GridItemBean, BaseViewHolder> {

    public CoursesListAdapter(List<CourseItemBean.GridItemBean> data, Activity context) {
        super(R.layout.video_course_normal_item, data);
        // The Activity goes into the base class's mContext, which Glide and the click handler use.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseItemBean.GridItemBean gridItemBean) {
        Glide.with(mContext)
                .load(gridItemBean.bannerUrl)
                .into((ImageView) holder.getView(R.id.img_picture));
        holder.setText(R.id.tv_item_title, gridItemBean.title);
        // A buyer count of 12 shows as "12人已购"; a price of 99 shows as "99元".
        holder.setText(R.id.tv_study_num, gridItemBean.studyNum + "人已购");
        holder.setText(R.id.tv_price, gridItemBean.discountPrice + "元");

        // Tags the card with the id as its default tag and with the title under R.id.courseTitle.
        holder.setTag(R.id.lt_course_item, gridItemBean.id);
        holder.setTag(R.id.lt_course_item, R.id.courseTitle, gridItemBean.title);
        holder.setOnClickListener(R.id.lt_course_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens course info by the course id, as the grid in CoursesAdapter does.
                CourseInfoActivity.launch(mContext, gridItemBean.id);
            }
        });
    }
}
