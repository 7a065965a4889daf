/*
 * Shows search result entries in one of two forms chosen by getIs_view. Value 1 shows the content
 * in a CollapsedTextView, after speaker prefixes are turned into bracketed tokens and passed
 * through SmileyParser. Value 2 shows the raw content in a plain TextView. Tapping the plain view
 * reports the row's position through OnTextClickInterface. The ViewHolder is cached in each row's
 * tag for reuse.
 */
package com.dalbelia.hb_lass.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.adapter.CommonAdapter;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.entity.SearchResp;
import com.dalbelia.hb_lass.utils.SmileyParser;
import com.zly.widget.CollapsedTextView;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SearchResp.ContentBean.HslistBean> {

    /**
     * Called without a null check from the tvContentNot click handler. It must therefore be set
     * before that view can be tapped.
     */
    private OnTextClickInterface onTextClickInterface;
    private Activity activity;

    public void setOnTextClickInterface(OnTextClickInterface onTextClickInterface) {
        this.onTextClickInterface = onTextClickInterface;
    }

    public interface OnTextClickInterface {
        void textClick(int position);
    }

    public SearchAdapter(Activity activity, List<SearchResp.ContentBean.HslistBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.details_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind, capturing this call's position. A recycled row
        // therefore reports the entry it currently shows.
        holder.tvContentNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTextClickInterface.textClick(position);
            }
        });

        // Both branches toggle both views because a recycled row may have last shown the other
        // form.
        if (getItem(position).getIs_view() == 1) {
            holder.tvContentNot.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);

            // Turn speaker prefixes (ASCII and full-width colon) into smiley tags
            String content = getItem(position).getContent().replace("男:", "[男]");
            String content1 = content.replace("女:", "[女]");

            // Four replacements cover two prefixes, each followed by either an ASCII or a
            // full-width colon. For example, "女：hi" becomes "[女]hi" before parsing.
            String content2 = content1.replace("女：", "[女]");
            String content3 = content2.replace("男：", "[男]");

            // A new parser is built from the activity on every bind. Its result is the text passed
            // to the collapsible view.
            SmileyParser parser = new SmileyParser(activity);
            holder.tvContent.setText(parser.replace(content3));


        } else if (getItem(position).getIs_view() == 2) {
            holder.tvContentNot.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            holder.tvContentNot.setText(getItem(position).getContent());

        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        CollapsedTextView tvContent;
        @BindView(R.id.tv_content_not)
        TextView tvContentNot;

        /**
         * Fills tvContent and tvContentNot from view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
