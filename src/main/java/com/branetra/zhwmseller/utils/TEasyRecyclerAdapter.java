/*
 * An EasyRecyclerView adapter that adds in-place swapping of two items for drag reordering.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Collections;

/** 可拖动排序的 RecyclerArrayAdapter */
public abstract class TEasyRecyclerAdapter<T> extends RecyclerArrayAdapter<T> {

    public TEasyRecyclerAdapter(Context context) {
        super(context);
    }

    /** 交换两项数据；界面的移动由调用者 notifyItemMoved */
    public void swap(int from, int to) {
        // mObjects is the library's item list; an index out of range throws
        // IndexOutOfBoundsException.
        Collections.swap(mObjects, from, to);
    }
}
