// Stand-in for PictureSelector's picker screen (com.luck.picture.lib.PictureSelectorActivity): it lets the
// user pick from the device's images through the system picker (ACTION_GET_CONTENT for "image/*"), cuts
// the centred area of the aspect ratio when crop is on, re-encodes a JPEG when compress is on, and answers
// RESULT_OK with the LocalMedia list that PictureSelector.obtainMultipleResult reads.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(PictureSelectionModel.MULTIPLE, false));
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent options = getIntent();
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
        if (!options.getBooleanExtra(PictureSelectionModel.MULTIPLE, false) && uris.size() > 1) {
            uris.subList(1, uris.size()).clear();
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            File file = ImageGridActivity.toFile(this, uri);
            if (file != null) {
                File cut = null;
                if (options.getBooleanExtra(PictureSelectionModel.CROP, false)) {
                    int x = options.getIntExtra(PictureSelectionModel.ASPECT_X, 0), y = options.getIntExtra(PictureSelectionModel.ASPECT_Y, 0);
                    cut = save(file, x > 0 && y > 0 ? (float) x / y : 0, 90, "cut_");
                }
                File compressed = options.getBooleanExtra(PictureSelectionModel.COMPRESS, false)
                        ? save(cut != null ? cut : file, 0, 60, "compress_") : null;
                result.add(new LocalMedia(file.getAbsolutePath(), cut == null ? null : cut.getAbsolutePath(),
                        compressed == null ? null : compressed.getAbsolutePath()));
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    /**
     * Writes the image as a JPEG of the given quality into the cache dir, cut first to the largest
     * centred area of the ratio (width / height) when ratio > 0. An undecodable image is kept as it is.
     */
    private File save(File src, float ratio, int quality, String prefix) {
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath());
        if (bitmap == null) {
            return src;
        }
        if (ratio > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(w / ratio));
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        File file = new File(getCacheDir(), prefix + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            return src;
        }
        return file;
    }
}
