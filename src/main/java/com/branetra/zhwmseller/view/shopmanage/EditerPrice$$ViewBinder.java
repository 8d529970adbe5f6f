/*
 * Connects EditerPrice's three view fields to its layout. bind looks up tvYuan, etPrice and the
 * title view by id, fails through findRequiredView if one is missing, and casts each into its
 * field; unbind sets all three to null.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class EditerPrice$$ViewBinder<T extends EditerPrice> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvYuan, "field 'tvYuan'");
    target.tvYuan = finder.castView(view, R.id.tvYuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.etPrice, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_editTitle, "field 'title'");
    target.title = finder.castView(view, R.id.tv_editTitle, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.tvYuan = null;
    target.etPrice = null;
    target.title = null;
  }
}
