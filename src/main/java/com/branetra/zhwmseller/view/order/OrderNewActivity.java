/*
 * Shows a two-page order screen, delivery and group-buy, switched by a radio group instead of
 * tabs. onCreate inflates activity_order_new, binds the views and fills a ViewPagerAdapter with
 * the page list and titles. It then maps each radio button to a page index.
 */
package com.branetra.zhwmseller.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.fragment.OrderAllFragment;
import com.branetra.zhwmseller.widget.tabbar.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderNewActivity extends AppCompatActivity {
    @Bind(R.id.radio_waimai)
    RadioButton radioWaimai;
    @Bind(R.id.radio_tuangou)
    RadioButton radioTuangou;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private List<String> fragmentTitle = new ArrayList<>();
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the ids up in it.
        setContentView(R.layout.activity_order_new);
        ButterKnife.bind(this);

        fragments = new ArrayList<>();
        //所有订单fragment
        OrderAllFragment postShopFragment = new OrderAllFragment();
        fragments.add(postShopFragment);
        fragments.add(GroupOrderFragment.newInstance(2));
        // Titles are parallel to fragments by index: 0 for delivery orders, 1 for group-buy
        // orders.
        fragmentTitle.add("外卖订单");
        fragmentTitle.add("团购订单");
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter.setmFragments(fragments, fragmentTitle);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    radioWaimai.setChecked(true);
                } else if (position == 1) {
                    radioTuangou.setChecked(true);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Delivery shows page 0 and group-buy shows page 1; any other id is ignored.
                switch (checkedId) {
                    case R.id.radio_waimai:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.radio_tuangou:
                        viewpager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
