/*
 * Binds RegisterActivity's views to its fields once the layout is in place. Each required view is
 * looked up by id in the source, cast to its field's widget type and stored on the target. The
 * agreement link, the code button and the next button also send their clicks to the activity's
 * single onClick, which tells them apart by id. unbind clears the seven fields so the activity no
 * longer holds its views.
 */
package com.branetra.zhwmseller.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view is a different widget type; the quoted description names the field or method in that
    // error.
    view = finder.findRequiredView(source, R.id.register_btn_agree, "field 'btnAgree'");
    target.btnAgree = (CheckBox) finder.castView(view, R.id.register_btn_agree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.register_tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = (TextView) finder.castView(view, R.id.register_tv_deal, "field 'tvDeal'");
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_retry, "field 'btnCode' and method 'onClick'");
    target.btnCode = (Button) finder.castView(view, R.id.btn_register_retry, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_tel, "field 'etMobile'");
    target.etMobile = (EditText) finder.castView(view, R.id.et_register_tel, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_register_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvPawd, "field 'tvPawd'");
    target.tvPawd = (TextView) finder.castView(view, R.id.tvPawd, "field 'tvPawd'");
    // The next button has no field, only a click listener, so there is no cast and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.btn_next_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnAgree = null;
    target.tvDeal = null;
    target.btnCode = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvPhone = null;
    target.tvPawd = null;
  }
}
