package com.dalbelia.hb_lass.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page transformer: the centred page is opaque, side pages fade towards MIN_ALPHA.
 */
public class AlphaTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
        } else {
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        }
    }
}
