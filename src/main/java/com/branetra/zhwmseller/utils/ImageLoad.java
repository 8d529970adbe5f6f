/*
 * Loads images into ImageViews with Glide. Plain loads are delegated to GlideImageLoader, and
 * rounded loads are center-cropped with 5dp corners. Relative server paths get the HOST prefix,
 * while empty strings, http URLs and slash-rooted paths pass through unchanged.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Glide 加载图片；不带 http 的服务器路径补上图片服务器地址（同 GlideImageLoader） */
public class ImageLoad {

    private static final String HOST = "https://www.takeout.example/";

    public static RequestOptions getOptions(int placeholderRes) {
        return new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
    }

    public static void load(Context context, ImageView imageView, String url) {
        GlideImageLoader.load(context, imageView, url, 0);
    }

    public static void loadRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(fullUrl(url)).apply(roundOptions(context)).into(imageView);
    }

    /** src 为本地 File 或服务器路径 String */
    public static void loadRound(Context context, ImageView imageView, Object src, int placeholderRes) {
        // Sources that are not strings, such as a File, go to Glide untouched.
        Object model = src instanceof String ? fullUrl((String) src) : src;
        Glide.with(context).load(model)
                .apply(roundOptions(context).placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }

    private static RequestOptions roundOptions(Context context) {
        // CenterCrop runs first, so the corners are rounded on the cropped image.
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, 5)));
    }

    private static String fullUrl(String src) {
        // "upload/a.jpg" gets HOST prepended; "/sdcard/a.jpg" and anything starting with "http" do
        // not.
        return TextUtils.isEmpty(src) || src.startsWith("http") || src.startsWith("/") ? src : HOST + src;
    }
}
