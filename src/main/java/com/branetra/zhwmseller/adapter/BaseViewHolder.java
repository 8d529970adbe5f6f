/*
 * Caches child-view lookups per row: get() keeps a SparseArray from view id to child in the row's
 * tag, so findViewById runs once per id per row and later calls read the cache.
 */
package com.branetra.zhwmseller.adapter;

import android.util.SparseArray;
import android.view.View;

/** ListView/GridView 复用行中查找子控件，查到的控件缓存在行 View 的 tag 中 */
public class BaseViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
