/*
 * Lists category names in a RecyclerView and highlights exactly one of them. clickPosition marks
 * the selected index. That row is drawn with white text and a visible vLine; every other row uses
 * a second fixed color with the line hidden. A tap on a row's container moves the selection, tells
 * the listener the position, then rebinds every row so the old highlight is removed.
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
import com.dalbelia.hb_lass.http.entity.ArticleTypeResp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class TopInflectAdapter extends CommonRecyclerAdapter<ArticleTypeResp.ContentBean.SortListBean, TopInflectAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first entry appears selected before any
     * tap.
     */
    private int clickPosition = 0;

    private ImageLoader imageLoader;

    public TopInflectAdapter(Activity activity, List<ArticleTypeResp.ContentBean.SortListBean> datas) {
        super(activity, datas);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_top_inflect, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(getItem(position).getName());
        // Both branches set color and line visibility because a recycled holder keeps the look of
        // its earlier row.
        if (clickPosition == position) {
            holder.tvName.setTextColor(Color.parseColor("#ffffff"));
            holder.vLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(Color.parseColor("#F8D6DE"));
            // INVISIBLE keeps the line's layout space, so selected and unselected rows have the
            // same height.
            holder.vLine.setVisibility(View.INVISIBLE);

        }

        holder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The steps run in order: store the selection, call the listener, then rebind all
                // rows. For example, tapping row 3 while row 0 is selected rebinds both, so row 0
                // loses its white text and line. The listener must be set before any tap.
                clickPosition = position;
                itemClickListener.itemClick(position);
                notifyDataSetChanged();
            }
        });

    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.ly_item)
        AutoLinearLayout lyItem;

        /**
         * Fills tvName, vLine and lyItem from view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
