/*
 * Connects PayActivity's annotated fields to views in the ui_payment layout and routes clicks on
 * the confirm button to onClick. unbind clears those fields again.
 */
package com.branetra.zhwmseller.view.material;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.widget.MyListView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.lv_payment, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_payment, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvBalances, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalances, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btnSurePay, "field 'btnPay'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind the activity's three view fields are null.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvBalance = null;
    target.btnPay = null;
  }
}
