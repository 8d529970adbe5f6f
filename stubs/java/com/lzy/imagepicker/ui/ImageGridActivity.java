// Stand-in for ImagePicker's picker screen (com.lzy.imagepicker.ui.ImageGridActivity): it lets the user
// pick from the device's images through the system picker (ACTION_GET_CONTENT for "image/*"), crops a
// single pick to the focus frame when crop is on, and answers RESULT_CODE_ITEMS with the items
// (ImageItem.path is a file path) under EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().isMultiMode());
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            File file = items.size() < limit ? toFile(this, uri) : null;
            if (file != null) {
                if (picker.isCrop() && !picker.isMultiMode()) {
                    // The focus frame's shape, scaled to the output size.
                    file = saveJpeg(this, file, (float) picker.getFocusWidth() / picker.getFocusHeight(),
                            picker.getOutPutX(), picker.getOutPutY(), 90, "crop_");
                }
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                item.name = file.getName();
                item.addTime = file.lastModified();
                String type = getContentResolver().getType(uri);
                item.mimeType = type != null ? type : "image/jpeg";
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    /** The picked image's file, or a copy of its content in the cache dir when it has no readable path. */
    public static File toFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null
                        && new File(cursor.getString(column)).canRead()) {
                    return new File(cursor.getString(column));
                }
            } finally {
                cursor.close();
            }
        }
        File copy = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return copy;
    }

    /**
     * Writes the image as a JPEG of the given quality into the cache dir, named prefix + a number: cut
     * first to the largest centred area of the ratio (width / height) when ratio > 0, then scaled to
     * outWidth x outHeight when both are > 0. An image that cannot be decoded or written is kept as it is.
     */
    public static File saveJpeg(Context context, File src, float ratio, int outWidth, int outHeight, int quality, String prefix) {
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath());
        if (bitmap == null) {
            return src;
        }
        if (ratio > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(w / ratio));
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        if (outWidth > 0 && outHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
        }
        File file = new File(context.getCacheDir(), prefix + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            return src;
        }
        return file;
    }
}
