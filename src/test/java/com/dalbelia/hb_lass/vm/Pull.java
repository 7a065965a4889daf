package com.dalbelia.hb_lass.vm;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger drag on a pull-to-refresh layout: down (dy > 0) refreshes, up (dy < 0) loads more. */
public class Pull {

    public static void drag(View layout, float dy) {
        float from = layout.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, 10, action == MotionEvent.ACTION_DOWN ? from : from + dy, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
