/*
 * Connects CouponExplain's WebView field to its layout. bind looks up R.id.web_explain in the
 * source, fails through findRequiredView if the view is absent, and casts it into webNewsContent;
 * unbind clears the field.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class CouponExplain$$ViewBinder<T extends CouponExplain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_explain, "field 'webNewsContent'");
    target.webNewsContent = finder.castView(view, R.id.web_explain, "field 'webNewsContent'");
  }

  @Override public void unbind(T target) {
    target.webNewsContent = null;
  }
}
