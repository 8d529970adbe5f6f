/*
 * Shows four order pages in a tabbed ViewPager and keeps all of them alive. Badges are attached to
 * the second and third tab views that TabLayout creates. Pages report their counts through
 * setBadgeNumber, which turns each text into an integer.
 */
package com.branetra.zhwmseller.view.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.view.fragment.MaterialOrderAllFragment;
import com.branetra.zhwmseller.view.fragment.MaterialOrderPayFragment;
import com.branetra.zhwmseller.view.fragment.MaterialOrderSendFragment;
import com.branetra.zhwmseller.widget.tabbar.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我的物料订单：全部/待付款/配送中/已完成 四页（type 0-3），待付款和配送中两页的标签上显示数量角标。
 */
public class MaterialOrderActivity extends BaseAppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Created in initView, so setBadgeNumber must not be called before initView has run.
     */
    private QBadgeView toPayBadge, shippingBadge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText("我的订单");
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_material_order;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MaterialOrderAllFragment());
        fragments.add(new MaterialOrderPayFragment());
        fragments.add(new MaterialOrderSendFragment());
        fragments.add(new MaterialOrderFinishFragment());
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("配送中");
        titles.add("已完成");
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter.setmFragments(fragments, titles);
        // The limit equals the page count, so all four pages stay alive and can report counts
        // while hidden.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // 标签由 setupWithViewPager 建好之后才能挂角标
        tabLayout.setupWithViewPager(viewPager);
        // The first child of TabLayout is the strip holding one view per tab; indexes 1 and 2 are
        // the 待付款 and 配送中 tabs from the titles list, so changing the tab order means changing
        // these indexes.
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        toPayBadge = new QBadgeView(this);
        toPayBadge.bindTarget(tabs.getChildAt(1));
        shippingBadge = new QBadgeView(this);
        shippingBadge.bindTarget(tabs.getChildAt(2));
    }

    @Override
    protected void initData() {

    }

    /**
     * 待付款、配送中的订单数（列表接口的 order_key、delivery_key）
     */
    public void setBadgeNumber(String toPayCount, String shippingCount) {
        toPayBadge.setBadgeNumber(count(toPayCount));
        shippingBadge.setBadgeNumber(count(shippingCount));
    }

    /**
     * "3" gives 3; null, "", "abc" and " 3" all throw NumberFormatException and give 0.
     */
    private int count(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
