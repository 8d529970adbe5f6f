/*
 * Connects GroupCategoryActivity's recyclerView field to the R.id.recyclerView view. bind looks
 * the view up as required and casts it into the field, and unbind sets the field back to null.
 */
package com.branetra.zhwmseller.view.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class GroupCategoryActivity$$ViewBinder<T extends GroupCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
