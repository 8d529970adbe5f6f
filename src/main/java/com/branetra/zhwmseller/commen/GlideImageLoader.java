package com.branetra.zhwmseller.commen;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/** 图片选择器用的加载器：本地文件直接加载，服务器路径交给 utils.GlideImageLoader 补全地址 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path != null && new File(path).exists()) {
            com.branetra.zhwmseller.utils.GlideImageLoader.loadNative(activity, imageView, path);
        } else {
            com.branetra.zhwmseller.utils.GlideImageLoader.load(activity, imageView, path, 0);
        }
    }

    @Override
    public void clearMemoryCache() {
        // Glide 自己管理内存缓存
    }
}
