/*
 * Butter Knife binder for the payment result screen. bind looks up three required views by id and
 * stores them in the activity's fields, then gives the two buttons debounced click listeners that
 * both forward to the activity's onClick. unbind only clears the three fields.
 */
package com.branetra.zhwmseller.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tvPayMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvPayMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.imPayImage, "field 'image'");
    target.image = finder.castView(view, R.id.imPayImage, "field 'image'");
    view = finder.findRequiredView(source, R.id.tyPayStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tyPayStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.btnToOrder, "method 'onClick'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // finishes dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBackHp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners on the two buttons are left in place.
    target.tvMessage = null;
    target.image = null;
    target.tvStatus = null;
  }
}
