/*
 * Shows menu entries in a RecyclerView, each with an icon loaded by Universal Image Loader and a
 * title. onCreateViewHolder inflates item_home_menu and binds its views. onBindViewHolder fills
 * the icon and text and reattaches a click handler on the container. The click handler reports the
 * tapped position to the listener set through setOnItemListener.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.adapter.CommonRecyclerAdapter;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.HomePageResp;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class HomeMenuAdapter extends CommonRecyclerAdapter<HomePageResp.ContentBean.VerbalTrickBean, HomeMenuAdapter.ViewHolder> {

    /**
     * Shared ImageLoader instance, fetched once in the constructor and used for every icon.
     */
    private ImageLoader imageLoader;
    /**
     * Read at bind time and captured by each row's click handler. It must be set before rows are
     * bound: rows bound while it is null keep a null listener until they are bound again.
     */
    private ItemClickListener itemClickListener;

    public HomeMenuAdapter(Activity activity, List<HomePageResp.ContentBean.VerbalTrickBean> datas) {
        super(activity, datas);
        imageLoader = ImageLoader.getInstance();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_home_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler is reattached on every bind, so a recycled holder reports its new
        // position, not the one from its earlier use.
        holder.itemClick(position, itemClickListener);
        // Loads the entry's image URL into iconMenu using the default menu options from
        // ImageOptions.
        imageLoader.displayImage(getItem(position).getImage(), holder.iconMenu, ImageOptions.getDefaultMenuOptions());
        holder.tvMenu.setText(getItem(position).getTitle());
    }

    public void setOnItemListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_menu)
        ImageView iconMenu;
        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.ly_menu)
        AutoLinearLayout lyMenu;

        /**
         * Replaces any earlier click listener on lyMenu. Both the position and the listener are
         * fixed when this method runs; for example, a holder bound at position 4 reports 4 until
         * it is bound again.
         */
        public void itemClick(final int position, final ItemClickListener itemClickListener) {
            lyMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
