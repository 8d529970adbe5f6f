// Stand-in for PictureSelector's picked item (com.luck.picture.lib.entity.LocalMedia): the file path of the
// picked image and of its cropped and compressed copies.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String cutPath;
    private final String compressPath;

    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    /** Null unless the pick was made with compress(true). */
    public String getCompressPath() {
        return compressPath;
    }
}
