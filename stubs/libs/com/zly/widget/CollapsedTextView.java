package com.zly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the CollapsedTextView of the com.zly widget library: the app only sets its text,
 * so it is a plain TextView that shows the whole text.
 */
public class CollapsedTextView extends TextView {

    public CollapsedTextView(Context context) {
        super(context);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
