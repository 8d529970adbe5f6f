/*
 * The pages come from a list that setmFragments replaces, after which the pager is notified.
 * Titles are optional; when given, they are read at the same position as the fragments.
 */
package com.branetra.zhwmseller.widget.tabbar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** 一页一个 Fragment 的 ViewPager 适配器，可带标题（给 TabLayout 用） */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The context is accepted but not stored.
     */
    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setmFragments(List<Fragment> fragments) {
        setmFragments(fragments, null);
    }

    public void setmFragments(List<Fragment> fragments, List<String> titles) {
        mFragments = fragments;
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
        // position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the list must be at least as long as the fragment list.
        return mTitles == null ? null : mTitles.get(position);
    }
}
