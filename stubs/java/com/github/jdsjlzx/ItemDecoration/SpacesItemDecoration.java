// Stand-in for LRecyclerView's grid spacing (com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration): gaps
// between the columns and under each of the app's rows, painted in the given colour.
package com.github.jdsjlzx.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Offsets each row by mVertical below it, and by a slice of mHorizontal on its left and right. For
 * example, with three columns and a horizontal gap of 30: column 0 gets left 0 and right 20,
 * column 1 gets 10 and 10, and column 2 gets 20 and 0. So each column gives up 20 pixels.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal, mVertical, mSpanCount;
    private final Paint mPaint = new Paint();

    private SpacesItemDecoration(int horizontal, int vertical, int spanCount, int color) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mSpanCount = spanCount;
        mPaint.setColor(color);
    }

    public static SpacesItemDecoration newInstance(int horizontal, int vertical, int spanCount, int color) {
        return new SpacesItemDecoration(horizontal, vertical, spanCount, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!DividerDecoration.isItem(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = 0, span = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = Math.max(0, lp.getSpanIndex());
            span = lp.getSpanSize();
        }
        // Each column gives up the same share of width: no gap at the outer edges.
        outRect.set(column * mHorizontal / mSpanCount, 0, mHorizontal - (column + span) * mHorizontal / mSpanCount, mVertical);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (DividerDecoration.isItem(parent, child)) {
                c.drawRect(lm.getDecoratedLeft(child), lm.getDecoratedTop(child), lm.getDecoratedRight(child),
                        lm.getDecoratedBottom(child), mPaint);
            }
        }
    }
}
