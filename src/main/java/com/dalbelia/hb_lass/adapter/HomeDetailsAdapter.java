/*
 * Lists detail entries, each shown either as collapsible text or as plain tappable text. In
 * collapsible text, 男 and 女 speaker prefixes become bracketed markers and the result goes through
 * SmileyParser. getView reuses the holder kept in the row's tag, sets a click listener that
 * reports the row position, then picks the view by getIs_view(). Taps on the plain text go to the
 * OnTextClickInterface set on the adapter.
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
import com.dalbelia.hb_lass.http.entity.HsListResp;
import com.dalbelia.hb_lass.utils.SmileyParser;
import com.zly.widget.CollapsedTextView;

import java.util.List;

public class HomeDetailsAdapter extends CommonAdapter<HsListResp.ContentBean.HslistBean> {
    private Activity activity;
    private OnTextClickInterface onTextClickInterface;

    public void setOnTextClickInterface(OnTextClickInterface onTextClickInterface) {
        this.onTextClickInterface = onTextClickInterface;
    }


    public HomeDetailsAdapter(Activity activity, List<HsListResp.ContentBean.HslistBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.details_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is reattached on every bind; otherwise a recycled row would report the
        // position it was first bound to.
        holder.tvContentNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextClickInterface.textClick(position);
            }
        });
        // Only values 1 and 2 are handled. Any other value leaves both views as they were last
        // bound.
        if (getItem(position).getIs_view() == 1) {
            holder.tvContentNot.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            String content = getItem(position).getContent();
            // Both full-width and ASCII colons are covered, so "男：你好" and "男:你好" both become
            // "[男]你好" before the text reaches SmileyParser.replace.
            content = content.replace("男：", "[男]").replace("女：", "[女]");
            content = content.replace("女:", "[女]").replace("男:", "[男]");
            // A new parser is created on each bind.
            SmileyParser parser = new SmileyParser(activity);
            holder.tvContent.setText(parser.replace(content));
        } else if (getItem(position).getIs_view() == 2) {
            holder.tvContentNot.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            // The raw content is shown here, with no marker replacement or parsing.
            holder.tvContentNot.setText(getItem(position).getContent());
        }
        return convertView;
    }

    public interface OnTextClickInterface {
        void textClick(int position);
    }

    /**
     * ButterKnife.bind fills both fields in the constructor from the row view's ids.
     */
    static class ViewHolder {
        @BindView(R.id.tv_content)
        CollapsedTextView tvContent;
        @BindView(R.id.tv_content_not)
        TextView tvContentNot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
