/*
 * A subclass that only forwards the context, so code in this package can use the library adapter
 * under the short name.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;

/**
 * EventDelegate 中不带包名的 RecyclerArrayAdapter：即 EasyRecyclerView 的同名适配器（含其监听接口）。
 */
public abstract class RecyclerArrayAdapter<T> extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<T> {

    public RecyclerArrayAdapter(Context context) {
        super(context);
    }
}
