/*
 * Shows article entries as list rows in one of two styles, chosen per entry by getStyle. Style 2
 * shows a single image loaded through Glide next to the text. Style 1 shows the same text fields
 * above a MyGridView fed by a fresh HomeItemPicAdapter. Every row holds both layouts, and getView
 * switches which container is visible. The ViewHolder is cached in the row's tag so recycled rows
 * skip the id lookups.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.adapter.CommonAdapter;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.HomePageResp;
import com.dalbelia.hb_lass.widget.MyGridView;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaozhiguang.views.TagTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class HomeListTwoAdapter extends CommonAdapter<HomePageResp.ContentBean.ArticleListBean> {

    private ItemClickInterface itemClickInterface;

    public void setItemClickInterface(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    public interface ItemClickInterface {
        void item(int p);

    }

    /**
     * Holds only the picture adapter made for the most recently bound style-1 row. It is replaced
     * on every such bind.
     */
    private HomeItemPicAdapter homeItemPicAdapter;
    private ImageLoader imageLoader;
    private Context mContext;
    private RecyclerView.LayoutManager layoutManager;
    private Activity activity;

    /**
     * The activity is kept twice: as a Context for the Glide calls and as an Activity for building
     * the nested picture adapter.
     */
    public HomeListTwoAdapter(Activity activity, List<HomePageResp.ContentBean.ArticleListBean> list) {
        super(activity, list);
        this.mContext = activity;
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_home_two_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Style 2 shows rlItemOne and hides lyItemTwo with GONE, so the hidden layout takes no
        // space. Both visibilities are set each time because a recycled row may last have shown
        // the other style.
        if (getItem(position).getStyle() == 2) {
            holder.rlItemOne.setVisibility(View.VISIBLE);
            holder.lyItemTwo.setVisibility(View.GONE);

            // When the fee field equals the fixed literal, that field's own text is drawn as a tag
            // in front of the title: size 10, white text, with the bg_item_free_shape background.
            // Otherwise only the title is set as plain text.
            if(getItem(position).getIs_fee().equals("免费")){
                holder.tvWithTags.setTagTextSize(10);
                holder.tvWithTags.setTagTextColor("#FFFFFF");
                holder.tvWithTags.setTagsBackgroundStyle(R.drawable.bg_item_free_shape);
                holder.tvWithTags.setSingleTagAndContent(getItem(position).getIs_fee(), getItem(position).getTitle());
            }else {
                holder.tvWithTags.setText(getItem(position).getTitle());

            }
            holder.tvTime.setText(getItem(position).getAddtime());
            holder.tvReadCount.setText(getItem(position).getNum()+"阅读");
            // Loads the URL of the first image of the entry, so getImgs() must hold at least one
            // entry for style-2 rows. icon_defout is shown while loading, on a failed load, and
            // when the model is null.
            Glide.with(mContext)
                    .load(getItem(position).getImgs().get(0).getImage())
                    .error(R.mipmap.icon_defout)
                    .placeholder(R.mipmap.icon_defout)
                    .fallback(R.mipmap.icon_defout)
                    .into(holder.ivIcon);
            holder.tvType.setText(getItem(position).getPname());

        } else if (getItem(position).getStyle() == 1) {
            holder.rlItemOne.setVisibility(View.GONE);
            holder.lyItemTwo.setVisibility(View.VISIBLE);

            if(getItem(position).getIs_fee().equals("免费")){
                holder.tvWithTagsTwo.setTagTextSize(10);
                holder.tvWithTagsTwo.setTagTextColor("#FFFFFF");
                holder.tvWithTagsTwo.setTagsBackgroundStyle(R.drawable.bg_item_free_shape);
                holder.tvWithTagsTwo.setSingleTagAndContent(getItem(position).getIs_fee(), getItem(position).getTitle());
            }else {
                holder.tvWithTagsTwo.setText(getItem(position).getTitle());

            }
            holder.tvTimeTwo.setText(getItem(position).getAddtime());
            holder.tvReadCountTwo.setText(getItem(position).getNum()+"阅读");
            holder.tvTypeTwo.setText(getItem(position).getPname());

            // The grid is set not clickable, not pressed and disabled.
            holder.rvPic.setClickable(false);
            holder.rvPic.setPressed(false);
            holder.rvPic.setEnabled(false);


            // A new picture adapter is built from this entry's image list on every bind. The grid
            // in a recycled row therefore shows the current entry's pictures, not those of the
            // row's earlier entry.
            homeItemPicAdapter = new HomeItemPicAdapter(activity, getItem(position).getImgs());
            holder.rvPic.setAdapter(homeItemPicAdapter);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_with_tags)
        TagTextView tvWithTags;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.rl_item_one)
        AutoRelativeLayout rlItemOne;
        @BindView(R.id.tv_with_tags_two)
        TagTextView tvWithTagsTwo;
        @BindView(R.id.rv_pic)
        MyGridView rvPic;
        @BindView(R.id.tv_time_two)
        TextView tvTimeTwo;
        @BindView(R.id.tv_read_count_two)
        TextView tvReadCountTwo;
        @BindView(R.id.tv_type_two)
        TextView tvTypeTwo;
        @BindView(R.id.ly_item_two)
        AutoLinearLayout lyItemTwo;
        @BindView(R.id.ly_item)
        AutoLinearLayout lyItem;

        /**
         * Fills all thirteen fields from view. The item_home_two_list layout must contain the
         * views of both styles.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
