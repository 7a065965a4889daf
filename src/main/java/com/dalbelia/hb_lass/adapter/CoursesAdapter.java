/*
 * Shows course curricula as sections, each with a title, a "more" link and a two-column grid of
 * its courses. convert gives each section's RecyclerView a new GridLayoutManager and a new inner
 * HorizontalListItemAdapter built from that curriculum's courses. The inner adapter draws each
 * course card and opens course info on a tap. The "more" link opens the full course list for the
 * curriculum.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.entity.CourseItemBean;
import com.dalbelia.hb_lass.vm.CourseInfoActivity;
import com.dalbelia.hb_lass.vm.CourseListActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoursesAdapter extends BaseQuickAdapter<CourseItemBean.Curriculum, BaseViewHolder> {
    public CoursesAdapter(List<CourseItemBean.Curriculum> data, Activity context) {
        super(R.layout.item_list_school, data);
        // The Activity is stored in the base class's mContext, which convert uses for the layout
        // manager and for launching the list screen.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseItemBean.Curriculum curriculum) {
        holder.setText(R.id.tv_title, curriculum.name);
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        // Each bind gets its own manager with two vertical columns; 5 courses fill three rows, and
        // the last row is half full.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        HorizontalListItemAdapter horizontalListItemAdapter = new HorizontalListItemAdapter(curriculum.curriculums);
        recyclerView.setAdapter(horizontalListItemAdapter);

        holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id and name of the curriculum bound to this row.
                CourseListActivity.launch(mContext, curriculum.id, curriculum.name);
            }
        });
    }

    /**
     * Card adapter for one curriculum's courses, using the same card layout and binding as
     * CoursesListAdapter.
     */
    public class HorizontalListItemAdapter extends BaseQuickAdapter<CourseItemBean.GridItemBean,
            BaseViewHolder> {

        public HorizontalListItemAdapter(List<CourseItemBean.GridItemBean> data) {
            super(R.layout.video_course_normal_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseItemBean.GridItemBean gridItemBean) {
            Glide.with(mContext)
                    .load(gridItemBean.bannerUrl)
                    .into((ImageView) holder.getView(R.id.img_picture));
            holder.setText(R.id.tv_item_title, gridItemBean.title);
            // Suffixes are appended to the values: a count of 12 shows "12人已购" and a price of 99
            // shows "99元".
            holder.setText(R.id.tv_study_num, gridItemBean.studyNum + "人已购");
            holder.setText(R.id.tv_price, gridItemBean.discountPrice + "元");

            // The card carries the course id as its default tag and the title under the
            // courseTitle key, so code that holds the view can read both.
            holder.setTag(R.id.lt_course_item, gridItemBean.id);
            holder.setTag(R.id.lt_course_item, R.id.courseTitle, gridItemBean.title);
            holder.setOnClickListener(R.id.lt_course_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grid cell opens course info by the course id.
                    CourseInfoActivity.launch(mContext, gridItemBean.id);
                }
            });
        }
    }

}
