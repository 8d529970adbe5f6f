/*
 * Connects AddAlipayActivity's name, number and submit fields to their views by id and routes
 * submit clicks to onClick. findRequiredView fails with the given description if an id is missing
 * from the layout. DebouncingOnClickListener ignores a click that arrives right after another, so
 * a double tap submits once. unbind only clears the fields; the click listener stays on the view.
 */
package com.branetra.zhwmseller.view.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class AddAlipayActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.account.AddAlipayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAliPayName, "field 'name'");
    target.name = finder.castView(view, R.id.etAliPayName, "field 'name'");
    view = finder.findRequiredView(source, R.id.etAlipayNumber, "field 'number'");
    target.number = finder.castView(view, R.id.etAlipayNumber, "field 'number'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.number = null;
    target.submit = null;
  }
}
