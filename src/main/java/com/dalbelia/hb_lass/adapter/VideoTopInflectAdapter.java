/*
 * Drives a RecyclerView of sort categories in which at most one item is highlighted. clickPosition
 * holds the highlighted index. Binding paints that item's name white and shows its line, and
 * paints every other item pale and hides its line. A click stores the new index, reports it to the
 * registered ItemClickListener and rebinds the whole list, so the highlight moves.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.adapter.CommonRecyclerAdapter;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.VideoSortResp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class VideoTopInflectAdapter extends CommonRecyclerAdapter<VideoSortResp.ContentBean.SortListBean, VideoTopInflectAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first item is highlighted before any click; -1 matches no position and
     * so clears the highlight.
     */
    private int clickPosition = 0;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ItemClickListener itemClickListener;

    public VideoTopInflectAdapter(Activity context, List<VideoSortResp.ContentBean.SortListBean> list) {
        super(context, list);
    }

    /**
     * Rebinds every item so that none keeps the highlight.
     */
    public void setNomal() {
        clickPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_top_inflect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        vh.tvName.setText(getItem(position).getName());
        if (clickPosition == position) {
            vh.tvName.setTextColor(Color.parseColor("#ffffff"));
            vh.vLine.setVisibility(View.VISIBLE);
        } else {
            vh.tvName.setTextColor(Color.parseColor("#F8D6DE"));
            vh.vLine.setVisibility(View.INVISIBLE);
        }
        vh.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position it was bound with; notifyDataSetChanged
                // rebinds every item, so each one gets a fresh listener with its current position.
                clickPosition = position;
                // setItemClickListener must be called before the first click reaches this line.
                itemClickListener.itemClick(position);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View vLine;
        AutoLinearLayout lyItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {

        void itemClick(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
