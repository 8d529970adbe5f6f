/*
 * Builds Universal Image Loader display options that use one placeholder for loading, empty URI
 * and failure. The options cache in memory and on disk, honour EXIF rotation and decode as
 * RGB_565.
 */
package com.branetra.zhwmseller.commen;

import android.graphics.Bitmap;

import com.branetra.zhwmseller.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Universal-Image-Loader 的显示参数 */
public class ImageOpterHelper {

    public static DisplayImageOptions getImgOptions() {
        return options(R.mipmap.default_image);
    }

    /** 头像：默认头像占位 */
    public static DisplayImageOptions getAvatorOptions() {
        return options(R.mipmap.avatar_default);
    }

    private static DisplayImageOptions options(int placeholder) {
        // A new options object is built on each call. RGB_565 uses two bytes per pixel instead of
        // four but drops alpha.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
