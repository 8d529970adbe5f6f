// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LRecyclerView): a RecyclerView with a
// pull-to-refresh header row and a load-more footer row, both served by its LRecyclerViewAdapter.
// The header and footer show text (no spinner animation).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pulling down at the top grows the header row by half the drag. A release at mThreshold (60dp) or
 * more calls refresh. Scrolling the last row into view calls the load-more listener once. The
 * flags mRefreshing, mLoadingMore and mNoMore block further loads until refreshComplete or
 * setNoMore clears them. The footer text follows those same flags.
 */
public class LRecyclerView extends RecyclerView {
    TextView mHeader;
    TextView mFooter;
    boolean mPullRefreshEnabled = true;
    boolean mLoadMoreEnabled = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing, mLoadingMore, mNoMore;
    private int mCountAtLoad;
    private View mEmptyView;
    private String mLoadingHint = "正在加载...", mNoMoreHint = "没有更多了";
    private float mLastY = -1;
    private int mThreshold;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = row(context, 0);
        mHeader.setText("下拉刷新");
        mFooter = row(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        int pad = mThreshold / 4;
        mFooter.setPadding(pad, pad, pad, pad);
    }

    private static TextView row(Context context, int height) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return v;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        rowsChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        rowsChanged();
    }

    private void rowsChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The spinner's animation style; this header shows text only. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The footer spinner's animation style; this footer shows text only. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int drawableRes) {
        mHeader.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /** Colour resources; the indicator (spinner) colour has nothing to paint here. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mHeader.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        mHeader.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mFooter.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        mFooter.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** The network-error hint goes with a retry listener, which the app never sets. */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        updateFooter();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            boolean empty = innerCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    private int innerCount() {
        Adapter a = getAdapter();
        return a instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) a).getInnerAdapter().getItemCount()
                : a == null ? 0 : a.getItemCount();
    }

    /** Shows the refreshing header and calls the refresh listener, if one is set. */
    public void refresh() {
        mRefreshing = true;
        mLoadingMore = false;
        mNoMore = false;
        updateFooter();
        if (mPullRefreshEnabled) {
            mHeader.setText("正在刷新...");
            setHeaderHeight(mThreshold);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void forceToRefresh() {
        scrollToPosition(0);
        refresh();
    }

    /** Ends refresh and load-more; a load that brought fewer rows than pageSize means no more pages. */
    public void refreshComplete(int pageSize) {
        // For example, if a load-more began with 20 rows and 27 are now present, loaded is 7, and
        // with a pageSize of 10 mNoMore becomes true. After a refresh, the whole count is compared
        // instead.
        int loaded = mLoadingMore ? innerCount() - mCountAtLoad : innerCount();
        mRefreshing = false;
        mLoadingMore = false;
        mNoMore = loaded < pageSize;
        mHeader.setText("下拉刷新");
        setHeaderHeight(0);
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        updateFooter();
    }

    private void updateFooter() {
        mFooter.setText(mLoadingMore ? mLoadingHint : mNoMore ? mNoMoreHint : "");
    }

    private int headerHeight() {
        return mHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        } else if (action == MotionEvent.ACTION_MOVE && mPullRefreshEnabled && !mRefreshing) {
            float dy = mLastY < 0 ? 0 : e.getRawY() - mLastY;
            mLastY = e.getRawY();
            if (atTop() && (dy > 0 || headerHeight() > 0)) {
                // The header grows by half the finger's movement. At density 2 the threshold is
                // 120px, so the header reaches it after a 240px drag.
                setHeaderHeight(headerHeight() + (int) (dy / 2));
                mHeader.setText(headerHeight() >= mThreshold ? "释放立即刷新" : "下拉刷新");
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastY = -1;
            if (!mRefreshing && headerHeight() >= mThreshold) {
                refresh();
            } else if (!mRefreshing) {
                setHeaderHeight(0);
            }
        }
        return super.onTouchEvent(e);
    }

    private boolean atTop() {
        return getChildCount() == 0
                || getChildAdapterPosition(getChildAt(0)) == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    /** Loads the next page once a scroll brings the last row (the footer) into view. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Fires only when the last attached child sits at the adapter's final position, which is
        // the load-more row when that row is shown. Setting mLoadingMore first keeps later scrolls
        // from firing again.
        if ((dy > 0 || dx > 0) && mLoadMoreEnabled && mLoadMoreListener != null && !mRefreshing && !mLoadingMore
                && !mNoMore && getChildCount() > 0
                && getChildAdapterPosition(getChildAt(getChildCount() - 1)) >= getAdapter().getItemCount() - 1) {
            mLoadingMore = true;
            mCountAtLoad = innerCount();
            updateFooter();
            mLoadMoreListener.onLoadMore();
        }
    }
}
