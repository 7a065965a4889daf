/*
 * Fills list rows from chat list entries and picks one of two layouts per item by its style value.
 * getView reuses a passed-in row by reading the ViewHolder stored in the view's tag; otherwise it
 * inflates item_home_two_list and binds a new holder. Style 2 shows the single-image block, with
 * the first image loaded by Glide. Style 1 shows the text block with a nested grid fed by a fresh
 * ChartItemPicAdapter. In both styles a tag is drawn before the title only when the fee text
 * equals "免费".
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
import com.dalbelia.hb_lass.http.entity.ChartListResp;
import com.dalbelia.hb_lass.widget.MyGridView;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaozhiguang.views.TagTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class ChartListTwoAdapter extends CommonAdapter<ChartListResp.ContentBean.ChatListBean> {
    private Context mContext;
    /**
     * Replaced on every style 1 bind, so it holds only the adapter of the grid bound most
     * recently.
     */
    private ChartItemPicAdapter chartItemPicAdapter;
    private ImageLoader imageLoader;


    private Activity activity;
    private ItemClickInterface itemClickInterface;
    private RecyclerView.LayoutManager layoutManager;

    public void setItemClickInterface(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    /**
     * The same Activity serves as the context for the base class, for Glide and for each nested
     * picture adapter.
     */
    public ChartListTwoAdapter(Activity context, List<ChartListResp.ContentBean.ChatListBean> list) {
        super(context, list);
        mContext = context;
        activity = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the holder created when it was inflated, so views are looked up
        // only once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_home_two_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets both block visibilities because a reused row may still show the other
        // style's block. A style other than 1 or 2 leaves the row exactly as it was last bound.
        if (getItem(position).getStyle() == 2) {
            holder.rlItemOne.setVisibility(View.VISIBLE);
            holder.lyItemTwo.setVisibility(View.GONE);
            // The fee text also serves as the tag label: setSingleTagAndContent draws getIs_fee()
            // as a white, size-10 tag on bg_item_free_shape ahead of the title. Any other fee text
            // shows only the title.
            if (getItem(position).getIs_fee().equals("免费")) {
                holder.tvWithTags.setTagTextSize(10);
                holder.tvWithTags.setTagTextColor("#FFFFFF");
                holder.tvWithTags.setTagsBackgroundStyle(R.drawable.bg_item_free_shape);
                holder.tvWithTags.setSingleTagAndContent(getItem(position).getIs_fee(), getItem(position).getTitle());
            } else {
                holder.tvWithTags.setText(getItem(position).getTitle());
            }
            // This style, like style 1, shows the item's own getAddtime().
            holder.tvTime.setText(getItem(position).getAddtime());

            // The count gets "阅读" appended; a count of 25 shows as "25阅读".
            holder.tvReadCount.setText(getItem(position).getNum()+"阅读");
            // Only the first entry of getImgs() is shown in this layout.
            Glide.with(mContext).load(getItem(position).getImgs().get(0).getImage()).into(holder.ivIcon);
            holder.tvType.setText(getItem(position).getPname());
        } else if (getItem(position).getStyle() == 1) {
            holder.rlItemOne.setVisibility(View.GONE);
            holder.lyItemTwo.setVisibility(View.VISIBLE);
            if (getItem(position).getIs_fee().equals("免费")) {
                holder.tvWithTagsTwo.setTagTextSize(10);
                holder.tvWithTagsTwo.setTagTextColor("#FFFFFF");
                holder.tvWithTagsTwo.setTagsBackgroundStyle(R.drawable.bg_item_free_shape);
                holder.tvWithTagsTwo.setSingleTagAndContent(getItem(position).getIs_fee(), getItem(position).getTitle());
            } else {
                holder.tvWithTagsTwo.setText(getItem(position).getTitle());
            }

            holder.tvTimeTwo.setText(getItem(position).getAddtime());
            holder.tvReadCountTwo.setText(getItem(position).getNum()+"阅读");
            holder.tvTypeTwo.setText(getItem(position).getPname());

            // The grid is set non-clickable, not pressed and disabled, so the grid itself takes no
            // press or click state.
            holder.rvPic.setClickable(false);
            holder.rvPic.setPressed(false);
            holder.rvPic.setEnabled(false);
            // A new adapter is built on every bind instead of updating the previous one, so the
            // grid shows this item's images even on a recycled row.
            chartItemPicAdapter = new ChartItemPicAdapter(activity, getItem(position).getImgs());

            holder.rvPic.setAdapter(chartItemPicAdapter);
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


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback type that receives a row position.
     */
    public interface ItemClickInterface {
        void item(int position);
    }


}
