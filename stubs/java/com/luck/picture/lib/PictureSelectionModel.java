// Stand-in for PictureSelector's option builder (com.luck.picture.lib.PictureSelectionModel): collects the
// options and starts PictureSelectorActivity for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    static final String CROP = "crop", ASPECT_X = "aspect_x", ASPECT_Y = "aspect_y", COMPRESS = "compress";
    private final Activity mActivity;
    private final Intent mIntent;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, PictureSelectorActivity.class);
    }

    /** Every pick is of one image, whatever the mode. */
    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        mIntent.putExtra(CROP, enable);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        mIntent.putExtra(ASPECT_X, x).putExtra(ASPECT_Y, y);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mIntent.putExtra(COMPRESS, compress);
        return this;
    }

    // Options of the library's own preview, camera and crop screens, which the system picker replaces.
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}
