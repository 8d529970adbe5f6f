/*
 * Connects GroupListActivity to its layout. bind finds the list, the add button, the prompt text
 * and the empty view as required views and stores them in their fields. It gives the add button a
 * DebouncingOnClickListener that calls onViewClicked with no arguments. unbind sets all four
 * fields back to null.
 */
package com.branetra.zhwmseller.view.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class GroupListActivity$$ViewBinder<T extends GroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // onViewClicked takes no view here, because only one button is routed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_pro, "field 'textPro'");
    target.textPro = finder.castView(view, R.id.text_pro, "field 'textPro'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // The empty view is stored as a plain View, so it needs no cast.
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.btnAdd = null;
    target.textPro = null;
    target.mEmptyView = null;
  }
}
