/*
 * Binds UpdatePawdActivity's fields: the old password field, the status image, both new password
 * fields, the layout that holds them, and the two buttons. Every id is required and cast to its
 * widget type. btnNext and btnUpdate both send clicks to the activity's single onClick, which
 * tells them apart by id. unbind clears all seven fields.
 */
package com.branetra.zhwmseller.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class UpdatePawdActivity$$ViewBinder<T extends UpdatePawdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail if the id is absent or the view is another type, and the
    // quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.et_update_pawd, "field 'etOldPawd'");
    target.etOldPawd = (EditText) finder.castView(view, R.id.et_update_pawd, "field 'etOldPawd'");
    view = finder.findRequiredView(source, R.id.im_update_pawd, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.im_update_pawd, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.etNewPawd, "field 'etNewPawd'");
    target.etNewPawd = (EditText) finder.castView(view, R.id.etNewPawd, "field 'etNewPawd'");
    view = finder.findRequiredView(source, R.id.edNewPwd2, "field 'etNewPawd2'");
    target.etNewPawd2 = (EditText) finder.castView(view, R.id.edNewPwd2, "field 'etNewPawd2'");
    // llPawd is the container the activity shows once the old password has been entered.
    view = finder.findRequiredView(source, R.id.llPawd, "field 'llPawd'");
    target.llPawd = (LinearLayout) finder.castView(view, R.id.llPawd, "field 'llPawd'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so onClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update_pawd, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = (Button) finder.castView(view, R.id.btn_update_pawd, "field 'btnUpdate'");
    // The update button goes to the same onClick as btnNext, and the activity's switch on the view
    // id decides which branch runs.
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
    target.etOldPawd = null;
    target.imageView = null;
    target.etNewPawd = null;
    target.etNewPawd2 = null;
    target.llPawd = null;
    target.btnNext = null;
    target.btnUpdate = null;
  }
}
