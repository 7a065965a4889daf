/*
 * Copies text into a SpannableStringBuilder and lays an icon span over each [男] or [女] tag. The
 * tag characters stay in the text but are drawn as the icon.
 */
package com.dalbelia.hb_lass.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.widget.CustomImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the speaker tags [男] and [女] into icons.
 */
public class SmileyParser {

    /** CustomImageSpan's alignment on the middle of the text. */
    private static final int ALIGN_FONTCENTER = 2;

    private static final Pattern PATTERN = Pattern.compile("\\[男\\]|\\[女\\]");

    private Context mContext;

    public SmileyParser(Context context) {
        mContext = context;
    }

    /**
     * For example, "[女]你好[男]" gets a woman icon over 0–3 and a man icon over 5–8. Text without
     * tags comes back unchanged, as a builder.
     */
    public CharSequence replace(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = PATTERN.matcher(text);
        while (matcher.find()) {
            int resId = "[男]".equals(matcher.group()) ? R.mipmap.icon_man : R.mipmap.icon_woman;
            // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge of a tag out of its
            // span.
            builder.setSpan(new CustomImageSpan(mContext, resId, ALIGN_FONTCENTER),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
