package com.xiaozhiguang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the TagTextView of the com.xiaozhiguang views library: a TextView that can draw a
 * tag (its own text size, colour and background drawable) in front of its text.
 */
public class TagTextView extends TextView {

    private int tagTextSize = 12;
    private int tagTextColor = Color.WHITE;
    private int tagsBackgroundStyle;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size of the tag text in sp.
     */
    public void setTagTextSize(int tagTextSize) {
        this.tagTextSize = tagTextSize;
    }

    /**
     * Colour of the tag text, e.g. "#FFFFFF".
     */
    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = Color.parseColor(tagTextColor);
    }

    /**
     * Drawable resource drawn behind the tag.
     */
    public void setTagsBackgroundStyle(int tagsBackgroundStyle) {
        this.tagsBackgroundStyle = tagsBackgroundStyle;
    }

    public void setSingleTagAndContent(String tag, String content) {
        SpannableString text = new SpannableString(tag + content);
        text.setSpan(new TagSpan(), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    private class TagSpan extends ReplacementSpan {

        private Paint tagPaint() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tagTextSize,
                    getResources().getDisplayMetrics()));
            paint.setColor(tagTextColor);
            return paint;
        }

        private int padding() {
            return (int) (4 * getResources().getDisplayMetrics().density);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // tag width plus inner padding on both sides and a gap before the content
            return (int) tagPaint().measureText(text, start, end) + padding() * 3;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint tag = tagPaint();
            int padding = padding();
            float width = tag.measureText(text, start, end) + padding * 2;
            Paint.FontMetrics metrics = tag.getFontMetrics();
            float tagHeight = metrics.descent - metrics.ascent;
            // centred in the line
            float tagTop = top + (bottom - top - tagHeight) / 2;
            if (tagsBackgroundStyle != 0) {
                Drawable background = getResources().getDrawable(tagsBackgroundStyle, getContext().getTheme());
                background.setBounds((int) x, (int) tagTop, (int) (x + width), (int) (tagTop + tagHeight));
                background.draw(canvas);
            }
            canvas.drawText(text, start, end, x + padding, tagTop - metrics.ascent, tag);
        }
    }
}
