/*
 * Links the activity's annotated fields to views found by id and sends btnScan clicks to onClick
 * through a debouncing listener, which ignores rapid repeat clicks. findRequiredView fails when a
 * view is missing from the layout. unbind sets every field back to null so the activity no longer
 * holds the views.
 */
package com.branetra.zhwmseller.view.cancelText;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ScanExchangeActivity$$ViewBinder<T extends ScanExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing btnScan is reported
    // for both.
    view = finder.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = finder.castView(view, R.id.btnScan, "field 'btnScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etCodeResult, "field 'etCodeResult'");
    target.etCodeResult = finder.castView(view, R.id.etCodeResult, "field 'etCodeResult'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so no cast is needed.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.rvScan, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rvScan, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.btnScan = null;
    target.etCodeResult = null;
    target.mEmptyView = null;
    target.recyclerView = null;
  }
}
