/*
 * A horizontal tab bar that inflates one item per TabCode, sizes each tab from the screen width,
 * and slides a cursor image under the selected tab. setParams must run before the first measure
 * pass, because onMeasure then calls initView once, which reads the activity's display metrics and
 * builds every tab from the list. Each tab's click listener captures its position when it is
 * created. A click calls changeTabCursor, which restyles the new and previous tabs and animates
 * the cursor between their offsets, and then notifies the item listener.
 */
package com.branetra.zhwmseller.widget.tabbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.zhwmseller.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollTabs extends LinearLayout {

    /**
     * Caps the width divisor, so with six tabs each tab is still a fifth of the screen and
     * together they are wider than it.
     */
    private static final int MAX_TABS_NUM = 5;
    private Activity mActivity;
    private List<TabCode> lists;

    /** 当前选中tab */
    private int currentIndex = 0;

    /** 标签容器 */
    private LinearLayout tabsLinerLayout;
    /** 标签list */
    private List<LinearLayout> tabsList = null;
    /** 未选中标签的文字颜色和大小，取自布局 */
    private ColorStateList tabTextColors;
    private float tabTextSize;

    private OnItemClickListener onItemClickListener;

    /** 第一次进入 */
    private boolean isFirstIn = true;
    /**
     * Moved only by a TranslateAnimation with fillAfter, so its laid-out position stays at tab 0
     * while it is drawn at the last target.
     */
    private ImageView cursor;
    /**
     * Screen width in pixels from the activity's display, not this view's measured width.
     */
    private int layoutWidth;

    public ScrollTabs(Context context) {
        this(context, null);
    }

    public ScrollTabs(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed on, so this behaves like the two-argument constructor.
        this(context, attrs);
    }

    public ScrollTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // its new children.
        LinearLayout tabLinerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, this, true);
        tabsLinerLayout = (LinearLayout) tabLinerLayout.findViewById(R.id.tabLayoutTabs);
        cursor = (ImageView) tabLinerLayout.findViewById(R.id.cursor);
    }

    /**
     * Must be called before the first measure, since initView dereferences both the activity and
     * the list.
     */
    public void setParams(Activity activity,List<TabCode> tcs){
        this.mActivity = activity;
        this.lists = tcs;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Runs only on the first measure; initView clears the flag, so later measure passes do not
        // add duplicate tabs.
        if (isFirstIn) {
            initView();
        }
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.layoutWidth = dm.widthPixels;

        tabsList = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            addNewTab(lists.get(i));
        }
        if (cursor != null) {
            // The cursor is one tab wide, for example 1080 px with 4 tabs gives 270 px; an empty
            // list makes getTabs return 0 and this division throw ArithmeticException.
            cursor.setLayoutParams(new FrameLayout.LayoutParams(layoutWidth / getTabs(), cursor.getLayoutParams().height));
        }
        if (isFirstIn) {
            // currentIndex is still 0, so this only styles the first tab and animates from 0 to 0.
            changeTabCursor(0);
            isFirstIn = false;
        }
    }

    /**
     * 添加新的tab
     *
     * @param tc
     */
    public void addNewTab(TabCode tc) {
        // Needs tabsList already created by initView, because getNewTab takes the tab's index from
        // its current size.
        LinearLayout tabView = getNewTab(tc);
        if (tabsLinerLayout != null) {
            tabsLinerLayout.addView(tabView);
        }
        // Appending right after getNewTab keeps each tab's list position equal to the index its
        // listener captured.
        tabsList.add(tabView);
    }

    public LinearLayout getNewTab(final TabCode tc) {
        LinearLayout tabLinerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
        if (tabLinerLayout == null) {
            return null;
        }
        // The index is the next free slot, so tabs must be added one at a time and in order.
        int index = tabsList.size();
        tabLinerLayout.setOnClickListener(new TabOnClickListener(index,tc));
        TextView txDate = (TextView) tabLinerLayout.findViewById(R.id.tvTabContent);
        if (txDate != null) {
            // Each item overwrites these, but every item comes from the same layout, so they keep
            // the unselected style used when a tab is deselected.
            tabTextColors = txDate.getTextColors();
            tabTextSize = txDate.getTextSize();
            txDate.setText(tc.getName());
        }

        return tabLinerLayout;
    }

    public void changeTabCursor(final int targetIndex) {


        // Offsets are computed from the old index before it is replaced, for example 4 tabs on
        // 1080 px moving from 1 to 3 gives 270 to 810.
        int currentPostion = getMoveStep(currentIndex);
        int targetPostion = getMoveStep(targetIndex);
        for (int i = 0; i < tabsList.size(); i++) {
            LinearLayout tabView = tabsList.get(i);
            if (tabView == null) {
                continue;
            }
            // Assumes the item's text view is its first child.
            TextView txDate = (TextView) tabView.getChildAt(0);

            txDate.setWidth(getTabWidth());
            // Only the target and the previously selected tab are restyled; if both indexes are
            // equal, the selected style wins.
            if (i == targetIndex) {
                txDate.setTextColor(getResources().getColor(R.color.text_color_title_black));
                txDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize14sp));
            } else if (i == currentIndex) {
                txDate.setTextColor(tabTextColors);
                txDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
        }

        Animation animation = new TranslateAnimation(currentPostion, targetPostion, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        if (cursor != null) {
            cursor.startAnimation(animation);
        }
        // Updated last so the next call animates from this tab.
        currentIndex = targetIndex;
    }

    private int getMoveStep(int steps) {

        int moveStep = 0;
        if (steps != 0) {
            // The offset is the tab index times one tab width; index 0 gives 0.
            moveStep = getTabWidth() * steps;
        }
        return moveStep;
    }

    private int getTabWidth() {
        return layoutWidth / getTabs();
    }

    /**
     * 计算分类总数
     *
     * @return
     */
    private int getTabs() {
        // Tab count capped at MAX_TABS_NUM, e.g. 3 gives 3 and 8 gives 5.
        return tabsList.size() <= MAX_TABS_NUM ? tabsList.size() : MAX_TABS_NUM;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, TabCode tc);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public class TabOnClickListener implements OnClickListener {

        private int index;
        private TabCode tc;

        public TabOnClickListener(int index, TabCode tc) {
            this.index = index;
            this.tc = tc;
        }

        @Override
        public void onClick(View v) {
            // The cursor and styles change before the external listener is told.
            changeTabCursor(index);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index, tc);
            }
        }
    }
}
