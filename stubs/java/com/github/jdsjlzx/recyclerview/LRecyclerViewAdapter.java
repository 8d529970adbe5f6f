// Stand-in for LRecyclerView's adapter (com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter): wraps the
// app's adapter and adds, in this order, the refresh header row, header views, the app's rows, footer
// views and the load-more footer row (the last two rows belong to the LRecyclerView it is set on).
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each adapter position to a section by subtracting the section sizes in order. For example,
 * with pull-refresh on, one header view, three wrapped rows and one footer view, the count is 7.
 * Position 0 is the refresh row, 1 is the header, 2 to 4 are wrapped rows 0 to 2, 5 is the footer
 * and 6 is the load-more row. The refresh and load-more rows appear only after
 * onAttachedToRecyclerView has found an LRecyclerView.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_LOAD = TYPE_REFRESH + 1;
    /**
     * The private view types count up from Integer.MIN_VALUE. The offsets of 100 and 200 give each
     * header view and each footer view its own type, so onCreateViewHolder can find the view again
     * by index.
     */
    private static final int TYPE_HEADER = TYPE_REFRESH + 100;
    private static final int TYPE_FOOTER = TYPE_REFRESH + 200;

    private final RecyclerView.Adapter mInner;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private SpanSizeLookup mSpanSizeLookup;
    private LRecyclerView mList;

    public interface SpanSizeLookup {
        /** position counts the wrapped adapter's rows only. */
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInner = innerAdapter;
        // Any change of the wrapped rows may add or drop the load-more row, so all become full changes.
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInner;
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    private int refreshRows() {
        return mList != null && mList.mPullRefreshEnabled ? 1 : 0;
    }

    private int innerStart() {
        return refreshRows() + mHeaders.size();
    }

    /** True when the row at this position is one of the wrapped adapter's rows. */
    public boolean isInnerItem(int position) {
        int p = position - innerStart();
        return p >= 0 && p < mInner.getItemCount();
    }

    @Override
    public int getItemCount() {
        // The load-more row appears only when the wrapped adapter has at least one row, so an
        // empty list shows no footer text.
        int load = mList != null && mList.mLoadMoreEnabled && mInner.getItemCount() > 0 ? 1 : 0;
        return innerStart() + mInner.getItemCount() + mFooters.size() + load;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < refreshRows()) {
            return TYPE_REFRESH;
        }
        int p = position - refreshRows();
        if (p < mHeaders.size()) {
            return TYPE_HEADER + p;
        }
        p -= mHeaders.size();
        if (p < mInner.getItemCount()) {
            return mInner.getItemViewType(p);
        }
        p -= mInner.getItemCount();
        return p < mFooters.size() ? TYPE_FOOTER + p : TYPE_LOAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_REFRESH) {
            view = mList.mHeader;
        } else if (viewType == TYPE_LOAD) {
            view = mList.mFooter;
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            view = mHeaders.get(viewType - TYPE_HEADER);
        } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            view = mFooters.get(viewType - TYPE_FOOTER);
        }
        if (view == null) {
            return mInner.onCreateViewHolder(parent, viewType);
        }
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // Each of these rows owns a single view, so its holder is never pooled for reuse.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isInnerItem(position)) {
            mInner.onBindViewHolder(holder, position - innerStart());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView instanceof LRecyclerView) {
            mList = (LRecyclerView) recyclerView;
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isInnerItem(position)) {
                        return grid.getSpanCount();
                    }
                    // Header and footer rows fill a whole grid line. A wrapped row asks the app's
                    // lookup, with its position shifted back to a wrapped index, and takes one
                    // span if no lookup is set.
                    return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(grid, position - innerStart());
                }
            });
        }
    }
}
