/*
 * ButterKnife.bind(this) in TypeManageActivity runs this binder, which looks up the view with id
 * item_type and stores it in `recyclerView`; unbind sets the field back to null.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class TypeManageActivity$$ViewBinder<T extends TypeManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_type, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.item_type, "field 'recyclerView'");
  }

  @Override public void unbind(final T target) {
    target.recyclerView = null;
  }
}
