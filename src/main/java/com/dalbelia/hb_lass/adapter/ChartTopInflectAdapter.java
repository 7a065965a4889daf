/*
 * Shows sort categories as a row of names in a RecyclerView and highlights the selected one.
 * clickPosition holds the selected index. Each bind compares it with the item's position to choose
 * either white text with a visible line or pale pink text with a hidden line. A tap stores the new
 * index, reports it to the listener and redraws every item, while setNomal clears the highlight.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.adapter.CommonRecyclerAdapter;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.ChatSortResp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ChartTopInflectAdapter extends CommonRecyclerAdapter<ChatSortResp.ContentBean.SortListBean, ChartTopInflectAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first item is highlighted before any tap. A value of -1 means no item is
     * selected.
     */
    private int clickPosition = 0;
    private ImageLoader imageLoader;
    private ItemClickListener itemClickListener;

    public ChartTopInflectAdapter(Activity activity, List<ChatSortResp.ContentBean.SortListBean> list) {
        super(activity, list);

        imageLoader = ImageLoader.getInstance();
    }

    /**
     * -1 matches no position, so after the full redraw every item uses the unselected colors.
     */
    public void setNomal() {
        this.clickPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater().inflate(R.layout.item_top_inflect, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(getItem(position).getName());

        // Both branches set the color and the visibility because RecyclerView reuses holders,
        // which would otherwise keep a previous item's highlight.
        if (clickPosition == position) {
            holder.tvName.setTextColor(Color.parseColor("#ffffff"));
            holder.vLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(Color.parseColor("#F8D6DE"));
            // INVISIBLE keeps the line's space reserved, unlike GONE.
            holder.vLine.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on each bind and captures this bind's position. clickPosition
        // is updated before the listener runs and before notifyDataSetChanged, so the redraw
        // highlights the tapped item.
        holder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = position;
                itemClickListener.itemClick(position);
                notifyDataSetChanged();
            }
        });


    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ly_item)
        AutoLinearLayout lyItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface ItemClickListener {
        void itemClick(int position);
    }
}
