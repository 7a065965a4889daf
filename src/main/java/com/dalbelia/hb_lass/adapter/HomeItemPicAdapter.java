/*
 * Shows one picture per ImgsBean in a grid. Each cell is an ImageView made in code, 80 dp high and
 * as wide as its column, which the shared ImageLoader fills from the item's image url with the
 * default options.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.trinea.android.common.adapter.CommonAdapter;

import com.dalbelia.hb_lass.http.entity.HomePageResp;
import com.dalbelia.hb_lass.utils.DensityUtil;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pictures of a style-1 article row, one cropped image per grid cell.
 */
public class HomeItemPicAdapter extends CommonAdapter<HomePageResp.ContentBean.ArticleListBean.ImgsBean> {

    private ImageLoader imageLoader;
    private Activity activity;

    public HomeItemPicAdapter(Activity activity, List<HomePageResp.ContentBean.ArticleListBean.ImgsBean> list) {
        super(activity, list);
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(activity);
            // DensityUtil.dip2px converts the 80 dp height to pixels for this screen;
            // AbsListView.LayoutParams is the params type the grid expects of its children.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 80)));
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
