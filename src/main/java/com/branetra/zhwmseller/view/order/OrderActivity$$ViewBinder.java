/*
 * Connects OrderActivity's annotated fields to views in its layout. bind looks up each id in
 * source through the Finder, casts the view to the field's type and assigns it. It also wires the
 * search and date buttons to onViewClicked. The activity's fields are package-private so this
 * class, in the same package, can set them directly; unbind sets every field back to null.
 */
package com.branetra.zhwmseller.view.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

/**
 * T may be OrderActivity or a subclass; every assignment goes straight to target's fields.
 */
public class OrderActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.order.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source and quotes the description in its
    // message; castView throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = finder.castView(view, R.id.btn_search, "field 'searchButton'");
    // The debouncing listener drops a click that arrives too soon after an accepted one, then
    // passes the view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_date, "field 'selectDate' and method 'onViewClicked'");
    target.selectDate = finder.castView(view, R.id.btn_date, "field 'selectDate'");
    // Uses the same forwarding as the search button; both buttons share onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_waimai, "field 'radioWaimai'");
    target.radioWaimai = finder.castView(view, R.id.radio_waimai, "field 'radioWaimai'");
    view = finder.findRequiredView(source, R.id.radio_tuangou, "field 'radioTuangou'");
    target.radioTuangou = finder.castView(view, R.id.radio_tuangou, "field 'radioTuangou'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.linear_tuangou, "field 'linear_tuangou'");
    target.linear_tuangou = finder.castView(view, R.id.linear_tuangou, "field 'linear_tuangou'");
    view = finder.findRequiredView(source, R.id.linear_waimai, "field 'linear_waimai'");
    target.linear_waimai = finder.castView(view, R.id.linear_waimai, "field 'linear_waimai'");
    view = finder.findRequiredView(source, R.id.tabLayout_tuangou, "field 'tabLayoutGroup'");
    target.tabLayoutGroup = finder.castView(view, R.id.tabLayout_tuangou, "field 'tabLayoutGroup'");
    view = finder.findRequiredView(source, R.id.viewPager_tuangou, "field 'viewPagerGroup'");
    target.viewPagerGroup = finder.castView(view, R.id.viewPager_tuangou, "field 'viewPagerGroup'");
  }

  @Override
  public void unbind(T target) {
    // After this the view fields are null, so activity code that touches them must not run after
    // unbind.
    target.viewPager = null;
    target.tabLayout = null;
    target.searchButton = null;
    target.selectDate = null;
    target.radioWaimai = null;
    target.radioTuangou = null;
    target.radioGroup = null;
    target.linear_tuangou = null;
    target.linear_waimai = null;
    target.tabLayoutGroup = null;
    target.viewPagerGroup = null;
  }
}
