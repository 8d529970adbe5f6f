/*
 * Connects FeedBackActivity to its layout: bind stores the required EditText and Button in the
 * activity and sends the button's clicks to onClick, and unbind sets both fields back to null.
 */
package com.branetra.zhwmseller.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edFeedBackContent, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.edFeedBackContent, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.btnFeed, "field 'btnFeed' and method 'onClick'");
    target.btnFeed = finder.castView(view, R.id.btnFeed, "field 'btnFeed'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just passed on,
    // so a fast double tap is less likely to submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edContent = null;
    target.btnFeed = null;
  }
}
