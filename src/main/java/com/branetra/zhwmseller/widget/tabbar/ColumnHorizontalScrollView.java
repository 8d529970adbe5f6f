/*
 * Recomputes the visibility of the two shades from the content width, the visible width and the
 * scroll position. This happens after setParam, after every layout and after every scroll.
 */
package com.branetra.zhwmseller.widget.tabbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 可横向滚动的栏目条：内容超出屏幕时，左右两侧的阴影提示还能往哪边滚。
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View content;
    private ImageView leftShade, rightShade;
    private int screenWidth;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** screenWidth 为 0 时取屏幕宽度 */
    public void setParam(Activity activity, int screenWidth, View content, ImageView leftShade,
                         ImageView rightShade, RelativeLayout column) {
        this.screenWidth = screenWidth > 0 ? screenWidth : activity.getResources().getDisplayMetrics().widthPixels;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        updateShades();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades();
    }

    private void updateShades() {
        // Updates are skipped until setParam has supplied the views.
        if (content == null) {
            return;
        }
        int contentWidth = content.getWidth();
        // The visible width is the view's own width capped at screenWidth, or screenWidth before
        // the first layout.
        int visible = Math.min(getWidth() > 0 ? getWidth() : screenWidth, screenWidth);
        boolean scrollable = contentWidth > visible;
        // Example: with content 1500 and visible width 1080, only the right shade shows at scrollX
        // 0, and only the left shade shows at 420.
        leftShade.setVisibility(scrollable && getScrollX() > 0 ? View.VISIBLE : View.GONE);
        rightShade.setVisibility(scrollable && getScrollX() + visible < contentWidth ? View.VISIBLE : View.GONE);
    }
}
