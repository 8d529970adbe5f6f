/*
 * Binds GroupOrderFragment's recyclerView, textPro and empty_view fields to views under the given
 * source and clears them again in unbind. Each id is required, so a layout lacking one makes the
 * lookup fail with that field named.
 */
package com.branetra.zhwmseller.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GroupOrderFragment$$ViewBinder<T extends GroupOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_pro, "field 'textPro'");
    target.textPro = finder.castView(view, R.id.text_pro, "field 'textPro'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // empty_view is declared as a plain View, so it is stored without a cast.
    target.empty_view = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.textPro = null;
    target.empty_view = null;
  }
}
