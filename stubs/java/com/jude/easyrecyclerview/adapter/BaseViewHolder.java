// Stand-in for EasyRecyclerView's row holder (com.jude.easyrecyclerview.adapter.BaseViewHolder<M>): inflates
// the row layout into the parent and receives its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    /** The row's index in the adapter's data, kept current when rows move: the adapters that read it are not wrapped. */
    public int getDataPosition() {
        return getAdapterPosition();
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
