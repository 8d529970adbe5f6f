// Stand-in for PictureSelector's picker screen (com.luck.picture.lib.PictureSelectorActivity): it lets the
// user pick one of the device's images through the system picker (ACTION_GET_CONTENT for "image/*"), cuts
// the centred area of the aspect ratio when crop is on, re-encodes a JPEG when compress is on, and answers
// RESULT_OK with the one-item LocalMedia list that PictureSelector.obtainMultipleResult reads.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent options = getIntent();
        File file = resultCode == RESULT_OK && data != null && data.getData() != null
                ? ImageGridActivity.toFile(this, data.getData()) : null;
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            File cut = null;
            if (options.getBooleanExtra(PictureSelectionModel.CROP, false)) {
                int x = options.getIntExtra(PictureSelectionModel.ASPECT_X, 0), y = options.getIntExtra(PictureSelectionModel.ASPECT_Y, 0);
                cut = ImageGridActivity.saveJpeg(this, file, x > 0 && y > 0 ? (float) x / y : 0, 0, 0, 90, "cut_");
            }
            File compressed = options.getBooleanExtra(PictureSelectionModel.COMPRESS, false)
                    ? ImageGridActivity.saveJpeg(this, cut != null ? cut : file, 0, 0, 0, 60, "compress_") : null;
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(new LocalMedia(compressed == null ? null : compressed.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }
}
