/*
 * Connects CashDescActivity's WebView field to web_news_content through findRequiredView and
 * castView. unbind clears the field to null.
 */
package com.branetra.zhwmseller.view.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class CashDescActivity$$ViewBinder<T extends CashDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bind fails here if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.web_news_content, "field 'webNewsContent'");
    target.webNewsContent = finder.castView(view, R.id.web_news_content, "field 'webNewsContent'");
  }

  @Override public void unbind(T target) {
    target.webNewsContent = null;
  }
}
