/*
 * A Dialog that inflates a given layout, then sizes and places its window. Every constructor sets
 * the window width, gravity and x/y offsets, and the eight-argument one also sets the height. The
 * shorter constructors chain to the seven-argument one with centered gravity and zero offsets.
 */
package com.dalbelia.hb_lass.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalbelia.hb_lass.utils.DensityUtil;

/**
 * dialog控件
 */
public class ModelDialog extends Dialog {
    public ModelDialog(Activity context, int layoutId, int style) {
        // The default width is five sixths of the screen width; integer math rounds down, so 1080
        // px gives 900.
        this(context, layoutId, style, DensityUtil.getScreenWidth(context) * 5 / 6, 0, 0, Gravity.CENTER);
    }

    public ModelDialog(Activity context, int layoutId, int style, int width) {
        this(context, layoutId, style, width, 0, 0, Gravity.CENTER);
    }


    public ModelDialog(Activity context, int layoutId, int style, int width, int x, int y) {
        this(context, layoutId, style, width, x, y, Gravity.CENTER);
    }

    public ModelDialog(Activity context, int layoutId, int style, int width, int x, int y, int g) {
        super(context, style);
        // The content is set first, and the edited params are written back with setAttributes so
        // the window applies them.
        setContentView(layoutId);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;// 定义宽度
        params.gravity = g;
        // x and y are pixel offsets from the position chosen by gravity.
        params.x = x;// 定义水平坐标
        params.y = y;// 定义垂直坐标
        window.setAttributes(params);
    }

    public ModelDialog(Activity context, int layoutId, int style, int width, int height, int x, int y, int g) {
        super(context, style);
        setContentView(layoutId);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;// 定义宽度
        // Unlike the seven-argument form, this one sets the height; the other form leaves the
        // height from the window's current attributes.
        params.height = height;
        params.gravity = g;
        params.x = x;// 定义水平坐标
        params.y = y;// 定义垂直坐标
        window.setAttributes(params);
    }


}
