/*
 * Binds ShoppingCarActivity's four view fields from its layout. It sends clicks on the select-all
 * box and the checkout text to the activity's shared onClick, which tells them apart by view id.
 * unbind sets the fields back to null.
 */
package com.branetra.zhwmseller.view.material;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ShoppingCarActivity$$ViewBinder<T extends ShoppingCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.RVshoppingCart, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.RVshoppingCart, "field 'recyclerView'");
    // The select-all box is both a bound field and a click source, so the same view gets a
    // listener right after the cast.
    view = finder.findRequiredView(source, R.id.all_chekbox, "field 'allChekbox' and method 'onClick'");
    target.allChekbox = finder.castView(view, R.id.all_chekbox, "field 'allChekbox'");
    // The box toggles its own checked state before the click reaches onClick, so doCheckAll reads
    // the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onClick'");
    target.tvGoToPay = finder.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any later use of these fields in the activity will find null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.allChekbox = null;
    target.tvTotalPrice = null;
    target.tvGoToPay = null;
  }
}
