// Stand-in for ImagePicker's picked image (com.lzy.imagepicker.bean.ImageItem). It is the app's own
// entity.ImageItem (path, name, size, mimeType, addTime... plus the server-side id the app reads), so
// both names carry the same Serializable fields.
package com.lzy.imagepicker.bean;

public class ImageItem extends com.branetra.zhwmseller.entity.ImageItem {
}
