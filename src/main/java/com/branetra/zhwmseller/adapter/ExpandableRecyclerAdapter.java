package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的列表：itemType 为 TYPE_HEADER 的行是分组标题，后面跟着它的子行。
 * 分组默认收起，点标题展开或收起；visibleItems 是当前显示的行。
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 1000;

    protected Context mContext;
    protected List<T> allItems = new ArrayList<>();
    protected List<T> visibleItems = new ArrayList<>();
    /**
     * 展开的标题行，按 allItems 中的下标
     */
    private SparseBooleanArray expanded = new SparseBooleanArray();

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<T> items) {
        allItems = items;
        expanded.clear();
        updateVisible();
    }

    private void updateVisible() {
        List<T> items = new ArrayList<>();
        boolean open = true;
        for (int i = 0; i < allItems.size(); i++) {
            T item = allItems.get(i);
            if (item.itemType == TYPE_HEADER) {
                open = expanded.get(i);
                items.add(item);
            } else if (open) {
                items.add(item);
            }
        }
        visibleItems = items;
        notifyDataSetChanged();
    }

    protected boolean isExpanded(int position) {
        return expanded.get(allItems.indexOf(visibleItems.get(position)));
    }

    protected void toggle(int position) {
        int index = allItems.indexOf(visibleItems.get(position));
        expanded.put(index, !expanded.get(index));
        updateVisible();
    }

    protected View inflate(int layout, ViewGroup parent) {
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
        public int itemType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public class HeaderViewHolder extends ViewHolder {
        private ImageView arrow;
        private int position;

        public HeaderViewHolder(View view, ImageView arrow, LRecyclerView recyclerView) {
            super(view);
            this.arrow = arrow;
            // 位置取自 bind，不用 getAdapterPosition (LRecyclerView 外层适配器有头部，位置会偏移)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            if (arrow != null) {
                arrow.setRotation(isExpanded(position) ? 90 : 0);
            }
        }
    }
}
