package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.trinea.android.common.adapter.CommonAdapter;

import com.dalbelia.hb_lass.http.entity.ChartListResp;
import com.dalbelia.hb_lass.utils.DensityUtil;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pictures of a style-1 chat row, one cropped image per grid cell.
 */
public class ChartItemPicAdapter extends CommonAdapter<ChartListResp.ContentBean.ChatListBean.ImgsBean> {

    private ImageLoader imageLoader;
    private Activity activity;

    public ChartItemPicAdapter(Activity activity, List<ChartListResp.ContentBean.ChatListBean.ImgsBean> list) {
        super(activity, list);
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 80)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        imageLoader.displayImage(getItem(position).getImage(), imageView, ImageOptions.getDefaultOptions());
        return imageView;
    }
}
