/*
 * Fills OrderNewActivity's four package-private view fields. bind finds each id in source, failing
 * if it is missing, and casts the view to the field's type. unbind sets the fields back to null.
 * No click handlers are wired here.
 */
package com.branetra.zhwmseller.view.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class OrderNewActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.order.OrderNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_waimai, "field 'radioWaimai'");
    target.radioWaimai = finder.castView(view, R.id.radio_waimai, "field 'radioWaimai'");
    view = finder.findRequiredView(source, R.id.radio_tuangou, "field 'radioTuangou'");
    target.radioTuangou = finder.castView(view, R.id.radio_tuangou, "field 'radioTuangou'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the radio and pager fields stay null until bind runs again.
    target.radioWaimai = null;
    target.radioTuangou = null;
    target.radioGroup = null;
    target.viewpager = null;
  }
}
