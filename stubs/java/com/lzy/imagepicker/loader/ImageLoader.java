// Stand-in for ImagePicker's image loader hook (com.lzy.imagepicker.loader.ImageLoader), which the app
// implements with Glide.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
