/*
 * Turns a list of article entries into list rows. Each row shows the title, the add time, a read
 * count with a fixed suffix, and a marker image that appears only when the entry's fee field
 * equals a fixed literal. getView reuses a recycled row when one is given. The row's ViewHolder is
 * kept in the view tag, so the id lookups run only when a row is first inflated.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.adapter.CommonAdapter;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.HomePageResp;

import java.util.List;

public class HomeListAdapter extends CommonAdapter<HomePageResp.ContentBean.ArticleListBean> {

    public HomeListAdapter(Activity activity, List<HomePageResp.ContentBean.ArticleListBean> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a row is inflated, bound and
        // tagged with its holder. Otherwise the holder stored in the tag earlier is read back.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_home_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(getItem(position).getTitle());
        holder.tvTime.setText(getItem(position).getAddtime());
        // The count is joined with a fixed suffix by string concatenation. For example, a num of
        // 12 gives "12" followed by that suffix.
        holder.tvReadCount.setText(getItem(position).getNum()+"阅读");

        // Both branches set visibility because a recycled row keeps whatever its previous entry
        // left. INVISIBLE keeps the image's space, so rows line up whether the marker shows or
        // not. getIs_fee must not return null.
        if(getItem(position).getIs_fee().equals("免费")){
            holder.ivFree.setVisibility(View.VISIBLE);
        }else {
            holder.ivFree.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.iv_free)
        ImageView ivFree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
