/*
 * Wires a Register2Activity to its layout. bind stores both password fields and the register
 * button in the target and forwards debounced clicks on that button to onClick. unbind nulls the
 * three fields.
 */
package com.branetra.zhwmseller.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_register_pawd, "field 'etPawd'");
    target.etPawd = finder.castView(view, R.id.et_register_pawd, "field 'etPawd'");
    view = finder.findRequiredView(source, R.id.et_register_pawd2, "field 'etPawd2'");
    target.etPawd2 = finder.castView(view, R.id.et_register_pawd2, "field 'etPawd2'");
    // The register button is both a bound field and the click source, so one lookup serves both,
    // and a missing button fails with a message naming both uses.
    view = finder.findRequiredView(source, R.id.btn_register_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPawd = null;
    target.etPawd2 = null;
    target.btnRegister = null;
  }
}
