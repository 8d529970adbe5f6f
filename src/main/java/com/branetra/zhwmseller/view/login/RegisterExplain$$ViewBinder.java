/*
 * Binds the agreement WebView to RegisterExplain.webNewsContent and fails if web_explain is
 * missing or is not a WebView.
 */
package com.branetra.zhwmseller.view.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class RegisterExplain$$ViewBinder<T extends RegisterExplain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_explain, "field 'webNewsContent'");
    target.webNewsContent = (WebView) finder.castView(view, R.id.web_explain, "field 'webNewsContent'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the activity's reference to the WebView.
    target.webNewsContent = null;
  }
}
