/*
 * Adapts Glide to the image picker's ImageLoader interface and offers static loaders. An existing
 * local file path is loaded as a File. Anything else goes through load, which prefixes relative
 * paths with a fixed server base address before handing the URL to Glide.
 */
package com.branetra.zhwmseller.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    /** 图片选择器的加载：本地文件直接加载，服务器路径补全地址 */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The existence check picks the route: a path that is not a file on the device, including
        // a server-relative one, is treated as remote.
        if (path != null && new File(path).exists()) {
            loadNative(activity, imageView, path);
        } else {
            load(activity, imageView, path, 0);
        }
    }

    @Override
    public void clearMemoryCache() {
        // Glide 自己管理内存缓存
    }

    /**
     * 如果地址带有http，则直接使用，否则使用服务器地址+地址
     */
    public static void load(Activity activity, ImageView imageView, String src, int soild) {
        String viewUrl = src;
        // Empty or null sources, and anything starting with http (which also covers https), pass
        // through unchanged; only a relative path gets the base address prepended.
        if( !TextUtils.isEmpty(src) && !src.startsWith("http")  ){
            viewUrl = "https://www.takeout.example/"+src;
        }
        Glide.with(activity).load(viewUrl).into(imageView);
    }
    /**
     * 如果地址带有http，则直接使用，否则使用服务器地址+地址
     * @param context
     * @param imageView
     * @param filter
     * @param soild
     */
    public static void load(Context context, ImageView imageView, String filter, int soild) {
        String viewUrl = filter;
        // Same rule as the Activity overload; the Activity one is picked whenever the static type
        // is Activity, as in displayImage.
        if( !TextUtils.isEmpty(filter) && !filter.startsWith("http")  ){
            viewUrl = "https://www.takeout.example/"+filter;
        }
        Glide.with(context).load(viewUrl).into(imageView);
    }
    public static void loadNative(Context context, ImageView imageView, String url) {
        Glide.with(context).load(new File(url)).into(imageView);
    }
}
