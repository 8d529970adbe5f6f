/*
 * Generic RecyclerView base whose row count and view types both come from visibleItems; each
 * ListItem's itemType doubles as its view type. Subclasses supply onCreateViewHolder and
 * onBindViewHolder and can use inflate() for their row layouts.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * SystemMsgAdapter 的基类：visibleItems 是显示的行，行的 itemType 即它的 view type。
 * 没有代码给它设置行，所以列表总是空的，标题行也不会展开或收起。
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {

    protected Context mContext;
    /**
     * Starts empty rather than null, so getItemCount and getItemViewType never meet a null list.
     */
    protected List<T> visibleItems = new ArrayList<>();

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected View inflate(int layout, ViewGroup parent) {
        // attachToRoot is false, so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    public static class ListItem {
        /**
         * Rows with the same value share one view type, so they share holders and layout.
         */
        public int itemType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /** 分组标题行。标题行不会展开或收起，arrow 和 recyclerView 用不到。 */
    public class HeaderViewHolder extends ViewHolder {

        public HeaderViewHolder(View view, ImageView arrow, LRecyclerView recyclerView) {
            super(view);
        }

        public void bind(int position) {
        }
    }
}
