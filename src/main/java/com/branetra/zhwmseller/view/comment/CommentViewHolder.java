/*
 * Base holder for list rows: each subclass fills its view from one Visitable item of type T in
 * bindItem.
 */
package com.branetra.zhwmseller.view.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CommentViewHolder<T extends Visitable> extends RecyclerView.ViewHolder {

    public CommentViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(T item);
}
