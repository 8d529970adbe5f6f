/*
 * Hosts the three comment lists in a ViewPager under a scrolling tab bar and keeps the two in
 * step. initView builds three TabCode tabs and three fragments in the same order, so a tab index
 * and a page index always point at the same list: 0 AllFragment, 1 GoodFragment, 2
 * BadCommentFragment. A tab click moves the pager, and a page change moves the tab cursor. Every
 * view used here comes from a @Bind field, so binding in onCreate has to happen before initView
 * runs.
 */
package com.branetra.zhwmseller.view.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.widget.tabbar.ColumnHorizontalScrollView;
import com.branetra.zhwmseller.widget.tabbar.ScrollTabs;
import com.branetra.zhwmseller.widget.tabbar.TabCode;
import com.branetra.zhwmseller.widget.tabbar.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity  extends BaseAppCompatActivity{

    @Bind(R.id.mColumnHorizontalScrollViews)
    ColumnHorizontalScrollView view;
    @Bind(R.id.viewPagers)
    ViewPager viewPager;
    @Bind(R.id.rl_columns)
    RelativeLayout rl_column;
    @Bind(R.id.ahade_left)
    ImageView shade_left;
    @Bind(R.id.shade_right)
    ImageView shade_right;
    @Bind(R.id.st_tabs)
    ScrollTabs stTabs;

    /**
     * Handed unchanged to the tab scroll view's setParam; nothing in this class assigns it, so it
     * stays 0.
     */
    private int mScreenWidth = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; initView reads all of them, so this call must come before it or
        // those fields are still null.
        ButterKnife.bind(this);
        getToolbarTitle().setText("全部评论");
        getmToolbarSubTitles().setVisibility(View.GONE);
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.ui_all_comment;
    }

    /**
     * Pages in pager order; the adapter receives this list, so its order has to match the order of
     * the tabs built in initView.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void initView() {
        // With three pages, a limit of 3 keeps every fragment alive while paging, so each list
        // keeps what it has loaded when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        view.setParam(this, mScreenWidth, stTabs, shade_left, shade_right, rl_column);
        List<TabCode> lists = new ArrayList<>();
        TabCode tabCode1 = new TabCode(1020, "全部");
        TabCode tabCode2 = new TabCode(1021, "好评");
        TabCode tabCode3 = new TabCode(1022, "差评");
        lists.add(tabCode1);
        lists.add(tabCode2);
        lists.add(tabCode3);
        stTabs.setParams(this, lists);
        // Tab index maps straight to page index, e.g. tapping the third tab selects page 2, which
        // is BadCommentFragment.
        stTabs.setOnItemClickListener(new ScrollTabs.OnItemClickListener() {
            @Override
            public void onItemClick(int index, TabCode tc) {
                viewPager.setCurrentItem(index);
            }
        });

        fragments = new ArrayList<>();
        AllFragment allFragment = new AllFragment();
        fragments.add(allFragment);

        GoodFragment mastFragment = new GoodFragment();
        fragments.add(mastFragment);

        BadCommentFragment badCommentFragment = new BadCommentFragment();
        fragments.add(badCommentFragment);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setmFragments(fragments);

        // Keeps the tab cursor following swipes; with the tab click listener above, tabs and pages
        // stay in step whichever one the user touches.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                stTabs.changeTabCursor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(adapter);
        // Opens on page 0, which matches the first tab.
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void initData() {

    }
}
