/*
 * Looks up the required etType view in the layout, casts it and assigns it to the activity's
 * field, and unbind clears it again. No click handlers are attached.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class EditerTypeName$$ViewBinder<T extends EditerTypeName> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etType, "field 'etType'");
    target.etType = finder.castView(view, R.id.etType, "field 'etType'");
  }

  @Override public void unbind(T target) {
    target.etType = null;
  }
}
