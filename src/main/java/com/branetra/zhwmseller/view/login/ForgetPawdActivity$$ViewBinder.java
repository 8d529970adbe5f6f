/*
 * Wires a ForgetPawdActivity to its layout. bind stores the phone field, the code button and the
 * code field in the target. It sends clicks on btn_register_retry and on btn_next_pawd to the one
 * onClick method, which tells them apart by view id. unbind nulls the three fields.
 */
package com.branetra.zhwmseller.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class ForgetPawdActivity$$ViewBinder<T extends ForgetPawdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forget_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_forget_tel, "field 'etTel'");
    // One view serves both as the btnCode field and as a click source, so a single lookup covers
    // both uses, and the error text for a missing view names both.
    view = finder.findRequiredView(source, R.id.btn_register_retry, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_register_retry, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pawd_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_pawd_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_next_pawd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etTel = null;
    target.btnCode = null;
    target.etCode = null;
  }
}
