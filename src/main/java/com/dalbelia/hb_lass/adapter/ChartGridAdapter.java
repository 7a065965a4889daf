/*
 * Shows one picture per ShowListBean in a grid. Each cell is an ImageView made in code, 110 dp
 * high and as wide as its column, which the shared ImageLoader fills from the item's image url
 * with the default options.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.trinea.android.common.adapter.CommonAdapter;

import com.dalbelia.hb_lass.http.entity.ShowListResp;
import com.dalbelia.hb_lass.utils.DensityUtil;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Picture grid of the chart page: each cell is one cropped image, built in code.
 */
public class ChartGridAdapter extends CommonAdapter<ShowListResp.ContentBean.ShowListBean> {

    private ImageLoader imageLoader;
    private Activity activity;

    public ChartGridAdapter(Activity activity, List<ShowListResp.ContentBean.ShowListBean> list) {
        super(activity, list);
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(activity);
            // DensityUtil.dip2px converts the 110 dp height to pixels for this screen;
            // AbsListView.LayoutParams is the params type the grid expects of its children.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 110)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Recycled cells come from this adapter's own ImageViews, so the cast holds.
            imageView = (ImageView) convertView;
        }
        // Runs on every call, so a recycled cell is loaded with the url of its new position.
        imageLoader.displayImage(getItem(position).getImage(), imageView, ImageOptions.getDefaultOptions());
        return imageView;
    }
}
