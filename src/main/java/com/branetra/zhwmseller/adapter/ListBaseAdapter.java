/*
 * Gives every list adapter remove(position) and clear() hooks; here both are no-ops and trigger no
 * redraw.
 */
package com.branetra.zhwmseller.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 列表适配器的公共基类。数据由子类自己保存，所以 remove/clear 在这里什么也不做，
 * 支持删除、清空的子类（如 GroupListAdapter）覆盖它们。
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void remove(int position) {
    }

    public void clear() {
    }
}
