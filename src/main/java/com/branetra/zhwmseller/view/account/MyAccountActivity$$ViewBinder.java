/*
 * Connects MyAccountActivity's @Bind fields to views found in source, sends btn_deposit taps to
 * the activity's onClick, and nulls the fields on unbind.
 */
package com.branetra.zhwmseller.view.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tvAccountBalance, "field 'tvBanlance'");
    target.tvBanlance = finder.castView(view, R.id.tvAccountBalance, "field 'tvBanlance'");
    view = finder.findRequiredView(source, R.id.lvAccount, "field 'listView'");
    target.listView = finder.castView(view, R.id.lvAccount, "field 'listView'");
    view = finder.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.btn_deposit, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open the cash-out screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the button.
    target.tvBanlance = null;
    target.listView = null;
    target.mEmptyView = null;
  }
}
