/*
 * The first child fills the view's width and the menu children are laid out past its right edge.
 * Revealing the menus means scrolling this view's own content horizontally, between 0 and
 * menuWidth. onInterceptTouchEvent decides when to take a gesture from the children, and
 * onTouchEvent drags, then snaps fully open or fully closed on release. The static openView
 * records the row last snapped open and is shared by every instance in the process.
 */
package com.branetra.zhwmseller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 是内容，其余子 View 是菜单按钮，排在内容右侧，
 * 左滑露出。菜单打开时点内容会先关闭菜单。
 * ios 为 true 时同一时间只能打开一行：触摸其它行会先关闭已打开的那行。
 */
public class SwipeMenuView extends ViewGroup {

    /**
     * Static, so it keeps a reference to the open row across rows and screens until quickClose
     * clears it.
     */
    private static SwipeMenuView openView;

    private boolean ios = true;
    /**
     * The sum of the visible menu widths from the last measure, and also the largest allowed
     * scrollX.
     */
    private int menuWidth;
    private float downX, lastX;
    /**
     * blocked is decided on ACTION_DOWN. While it is true, onTouchEvent consumes the rest of that
     * gesture.
     */
    private boolean dragging, blocked;
    private final int touchSlop;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** 只有左滑：调用者都传 true */
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        return this;
    }

    /** 立即关闭菜单（无动画） */
    public void quickClose() {
        scrollTo(0, 0);
        if (openView == this) {
            openView = null;
        }
    }

    private boolean isOpen() {
        // Any non-zero scroll counts as open, including a partial drag.
        return getScrollX() != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // Menu children are measured with an UNSPECIFIED width, so they take their natural width,
        // and exactly the content's height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        // Only the content's width is reported; the menus lie outside the measured bounds.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = getChildAt(0);
        content.layout(0, 0, width, content.getMeasuredHeight());
        int x = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Menus start at x = width. For example, width 1080 with menus 200 and 150 wide gives
            // [1080, 1280] and [1280, 1430], and menuWidth 350.
            menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // Touching any other row while one is open closes that row and consumes the whole
                // gesture, so this row does not scroll.
                blocked = ios && openView != null && openView != this;
                if (blocked) {
                    openView.quickClose();
                    return true;
                }
                // 菜单打开时点在内容上：拦下来关闭菜单
                return isOpen() && touchOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                // Once the finger moves past the touch slop, the gesture is taken from the
                // children and the parent is told not to intercept it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean touchOnContent(float x) {
        // When scrolled by s, the content's visible right edge is at getWidth() - s. For example,
        // with width 1080 and the menu open at 350, only x < 730 is on the content.
        return x < getWidth() - getScrollX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blocked) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the later MOVE and UP events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX, and the result is clamped to [0,
                    // menuWidth].
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The menu snaps open past half of menuWidth. With menuWidth 350, a release at
                // scrollX 176 opens and 175 closes. A tap without a drag also closes, which is how
                // a tap on the content of an open row shuts it.
                if (dragging && getScrollX() > menuWidth / 2) {
                    scrollTo(menuWidth, 0);
                    openView = this;
                } else {
                    quickClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
