/*
 * Builds Universal Image Loader display options for user icons, banners, menus and general images.
 * Each getter starts from the shared placeholder builder, changes only the scale type, and returns
 * a new options object on every call.
 */
package com.dalbelia.hb_lass.utils.img;

import android.graphics.Bitmap;

import com.dalbelia.hb_lass.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal Image Loader display options, all cached in memory and on disk with the grey
 * placeholder while loading, for an empty URL and on failure.
 */
public class ImageOptions {

    /**
     * EXACTLY decodes the image scaled down to fit the target view size.
     */
    public static DisplayImageOptions getUserIconOptions() {
        return placeholderBuilder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    public static DisplayImageOptions getBannerDefaultOptions() {
        // EXACTLY_STRETCHED may also scale the image up, so a banner fills its view.
        return placeholderBuilder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    public static DisplayImageOptions getDefaultMenuOptions() {
        return placeholderBuilder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    public static DisplayImageOptions getDefaultOptions() {
        // IN_SAMPLE_POWER_OF_2 downsamples only by powers of two, which is cheaper to decode but
        // coarser in size.
        return placeholderBuilder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    /**
     * With considerExifParams, photos are rotated according to their EXIF orientation. RGB_565
     * takes 2 bytes per pixel instead of 4 and drops alpha.
     */
    private static DisplayImageOptions.Builder placeholderBuilder() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_placeholder)
                .showImageForEmptyUri(R.drawable.ic_placeholder)
                .showImageOnFail(R.drawable.ic_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
