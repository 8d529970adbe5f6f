/*
 * Bitmap helpers. One renders an offscreen View to a white-backed bitmap, as used for receipts.
 * One decodes local files downsampled by powers of two, and one writes bitmaps as JPEG under
 * external storage.
 */
package com.branetra.zhwmseller.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** 上传图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /** 把（未显示的）View 按自身宽度排版后画成白底位图，失败返回 null */
    public static Bitmap convertViewToBitmap(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed positive layout width is measured exactly; otherwise the view picks its own
        // width. Height is always unconstrained, so the full content fits.
        int widthSpec = lp != null && lp.width > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout must follow measure before draw, or the child views would have no positions.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first, so transparent areas come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** 读取本地图片，按比例缩小到最长边不超过 MAX_SIDE */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample until the longest side fits: 4000px needs sample 4, since 4000/4 = 1000 ≤
        // 1280. An unreadable file reports a negative size, keeps sample 1, and the second decode
        // returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 以 JPEG 存到外部存储的 zhwmseller 目录，返回文件路径；name 中的 / 换成 _ */
    public static String saveCroppedImage(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "zhwmseller");
        dir.mkdirs();
        // Replacing '/' keeps the file inside dir.
        String fileName = name.replace('/', '_');
        if (!fileName.toLowerCase().endsWith(".jpg")) {
            fileName += ".jpg";
        }
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality is 80. A write error is only logged, and the path is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
