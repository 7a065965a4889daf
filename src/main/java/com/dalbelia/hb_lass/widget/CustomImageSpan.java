/*
 * An ImageSpan with a third vertical alignment, value 2, that centers the drawable on the text
 * between ascent and descent. getSize reshapes the line's font metrics around the drawable's
 * height so the line makes room for it.
 */
package com.dalbelia.hb_lass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/****
 * 可与文字垂直居中对齐的ImageSpan
 */
public class CustomImageSpan extends ImageSpan {
    private  int ALIGN_FONTCENTER = 2;
    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // By default the drawable's bottom sits on the line bottom; baseline alignment lifts it by
        // the descent.
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        }else if(mVerticalAlignment == ALIGN_FONTCENTER ) {
            // Centers on the middle of the glyph box: with y 40, ascent -30, descent 8 and a
            // drawable bottom of 20, (48 + 10) / 2 - 10 = 19.
            transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // Metrics are rewritten only when fm is supplied. With a font height of 40 and a drawable
        // height of 20, centerY is 10, ascent becomes -20 and descent 0.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int top = centerY - (fontHeight / 4);
            fm.ascent = -(centerY + (fontHeight / 4));
            fm.descent = top;
            fm.top = fm.ascent;
            fm.bottom = top;
        }
        // The span's width is the drawable's right bound.
        return rect.right;
    }
}
