/*
 * Puts the two message lists into a tabbed ViewPager; the activity keeps no state of its own.
 */
package com.branetra.zhwmseller.view.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.widget.tabbar.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：订单消息（MessageFragment）和系统消息（SystemFragment）两页。
 * 两个列表各自用 startActivityForResult 打开详情，结果经 FragmentActivity 转给它们。
 */
public class MessageActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText("我的消息");
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_message;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        List<Fragment> fragments = new ArrayList<>();
        // Fragments and titles are paired by index, so the first page is titled 订单消息 and the
        // second 系统消息; reordering one list means reordering the other.
        fragments.add(new MessageFragment());
        fragments.add(new SystemFragment());
        List<String> titles = new ArrayList<>();
        titles.add("订单消息");
        titles.add("系统消息");
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter.setmFragments(fragments, titles);
        // No offscreen limit is set, so the default limit of one applies; with only two pages,
        // both stay alive.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
