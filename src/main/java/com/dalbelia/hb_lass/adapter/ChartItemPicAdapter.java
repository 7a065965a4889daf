package com.dalbelia.hb_lass.adapter;

import android.app.Activity;

import com.dalbelia.hb_lass.http.entity.HomePageResp;

import java.util.List;

/**
 * Pictures of a style-1 chat row, shown like those of an article row.
 */
public class ChartItemPicAdapter extends HomeItemPicAdapter {

    public ChartItemPicAdapter(Activity activity, List<HomePageResp.ContentBean.ArticleListBean.ImgsBean> list) {
        super(activity, list);
    }
}
