// Stand-in for PictureSelector's picked item (com.luck.picture.lib.entity.LocalMedia): the file path of the
// picked image's compressed copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** Null unless the pick was made with compress(true). */
    public String getCompressPath() {
        return compressPath;
    }
}
