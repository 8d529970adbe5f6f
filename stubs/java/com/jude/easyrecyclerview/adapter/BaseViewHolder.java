// Stand-in for EasyRecyclerView's row holder (com.jude.easyrecyclerview.adapter.BaseViewHolder<M>): inflates
// the row layout into the parent and receives its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /** Adapter position minus data position, fixed by the last bind (non-zero inside a wrapping adapter). */
    private int mOffset;

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    void bind(int dataPosition) {
        mOffset = getAdapterPosition() == RecyclerView.NO_POSITION ? 0 : getAdapterPosition() - dataPosition;
    }

    /** The row's index in the adapter's data, kept current when rows move. */
    public int getDataPosition() {
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? position : position - mOffset;
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
