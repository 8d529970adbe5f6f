/*
 * Binds MaterialOrderDetailsActivity's annotated fields. bind looks up each view by id in source
 * and casts it into the matching field, and unbind sets those fields back to null. The settlement
 * view also gets a click listener that forwards to the activity's onClick.
 */
package com.branetra.zhwmseller.view.material;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MaterialOrderDetailsActivity$$ViewBinder<T extends MaterialOrderDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding if the id is not in the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.settlement, "field 'tvSettMent' and method 'onClick'");
    target.tvSettMent = finder.castView(view, R.id.settlement, "field 'tvSettMent'");
    // The debouncing listener drops rapid repeated clicks, so a double tap on settlement does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tvContactTel, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvContactTel, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddressInfo, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddressInfo, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.shoppingPrise, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.shoppingPrise, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.LRecyclerView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.LRecyclerView, "field 'recycleView'");
  }

  /**
   * After unbind the activity's view fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.tvSettMent = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvTotalPrice = null;
    target.recycleView = null;
  }
}
