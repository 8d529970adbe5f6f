/*
 * Renders a mixed list of Visitable rows. getItemViewType asks each row for its type through
 * TypeFactory, onCreateViewHolder inflates that value directly as a layout, and TypeFactory builds
 * the matching CommentViewHolder, which then binds the row object. The click listener reaches only
 * holders created after it is set, so setmItemClickListener should be called before the list is
 * shown.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branetra.zhwmseller.entity.CommentTitle;
import com.branetra.zhwmseller.view.comment.CommentViewHolder;
import com.branetra.zhwmseller.view.comment.TypeFactory;
import com.branetra.zhwmseller.view.comment.Visitable;

import java.util.List;

/**
 * 评价列表：每行是一个 Visitable，行的布局 id 就是 view type，由 TypeFactory 建 holder。
 * 列表按引用保存，调用方改完列表后 notifyDataSetChanged。
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    private Context context;
    private TypeFactory typeFactory;
    private List<Visitable> list;
    private OnRecyclerViewItemClickListener mItemClickListener;

    public CommentAdapter(Context context, TypeFactory typeFactory, List<Visitable> list) {
        this.context = context;
        this.typeFactory = typeFactory;
        this.list = list;
    }

    public void setmItemClickListener(OnRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be a layout resource id, because it is inflated as one.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return typeFactory.onCreateViewHolder(view, viewType, mItemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // The unchecked call relies on TypeFactory giving each view type a holder that matches the
        // class of the rows reporting that type.
        holder.bindItem(list.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type(typeFactory);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onReplyClickListener(CommentTitle title);
    }
}
