/*
 * Shows a full-width popup at the bottom of a window and dims the window behind it. The dismiss
 * listener restores full opacity, so the dim lasts as long as the popup does.
 */
package com.dalbelia.hb_lass.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopShowUtils {

    /** Shows popView at the bottom of window, dimming the window until the popup is dismissed. */
    public static PopupWindow showPopwindow(View popView, final Window window) {
        // Passing focusable as true lets the popup take key events such as Back.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches can dismiss the popup. Because it
        // is transparent, it adds no colour.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        setWindowAlpha(window, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(window, 1f);
            }
        });
        // The popup is anchored on the decor view at the bottom, with no offset.
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private static void setWindowAlpha(Window window, float alpha) {
        // The alpha applies to the whole window, and the attributes must be set back for the
        // change to take effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
