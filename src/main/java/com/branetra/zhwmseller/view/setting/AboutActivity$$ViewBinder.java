/*
 * Connects AboutActivity to its layout: bind looks up the required WebView by id and stores it in
 * the activity's field, and unbind sets that field back to null.
 */
package com.branetra.zhwmseller.view.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_news_content, "field 'webNewsContent'");
    target.webNewsContent = finder.castView(view, R.id.web_news_content, "field 'webNewsContent'");
  }

  @Override
  public void unbind(T target) {
    target.webNewsContent = null;
  }
}
