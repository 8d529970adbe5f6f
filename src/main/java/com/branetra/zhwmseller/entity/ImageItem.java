/*
 * Serializable description of one image with string constants NET and NATIVE, using path and
 * creation time as its equality key.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public final static String NET = "1";
    public final static String NATIVE = "0";


    public String id;               //图片的Id
    public String name;             //图片的名字
    public String path;             //图片的路径
    public long size;               //图片的大小
    public int width;               //图片的宽度
    public int height;              //图片的高度
    public String mimeType;         //图片的类型
    public long addTime;            //图片的创建时间

    /**
     * Items match when paths are equal ignoring case and addTime is identical, e.g. /a.JPG and
     * /a.jpg with one time; a non-ImageItem falls through to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        try {
            ImageItem item = (ImageItem) o;
            return this.path.equalsIgnoreCase(item.path) && this.addTime == item.addTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

}
