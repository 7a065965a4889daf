/*
 * Feeds a list view of video entries, where each row shows a title, an add time, a read count, a
 * category name and a cover image. getView inflates a row only when no recycled view is passed in.
 * For a new row it binds a ViewHolder through ButterKnife and keeps the holder in the view's tag.
 * It then fills the holder from the item at that position.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.adapter.CommonAdapter;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.VideoListResp;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoListAdapter extends CommonAdapter<VideoListResp.ContentBean.VideoListBean> {

    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public VideoListAdapter(Activity context, List<VideoListResp.ContentBean.VideoListBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_list_video, parent, false);
            vh = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled convertView skip inflation and
            // lookups; the else branch relies on every recycled row having been made here.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvTitle.setText(getItem(position).getTitle());
        vh.tvTime.setText(getItem(position).getAddtime());
        // The count is joined with a fixed suffix by string concatenation, so 12 becomes "12阅读".
        vh.tvReadCount.setText(getItem(position).getNum()+"阅读");
        vh.tvType.setText(getItem(position).getPname());
        getItem(position).getIs_fee().equals("免费");

        // Glide shows the same default icon while the image loads, when loading fails, and when
        // the image address is null.
        Glide.with(mContext).load(getItem(position).getImage())
                .error(R.mipmap.icon_defout)//设置错误图片
                .placeholder(R.mipmap.icon_defout)//设置占位图片
                .fallback(R.mipmap.icon_defout)
                .into(vh.ivVideoPic);
        imageLoader.displayImage(getItem(position).getImage(), vh.ivVideoPic, ImageOptions.getDefaultOptions());

        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        ImageView ivVideoPic;
        TextView tvTime;
        TextView tvReadCount;
        TextView tvType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
