/*
 * Binds HDatePickDialog's title, date picker, cancel and submit buttons and divider view by
 * resource id through ButterKnife. Each lookup uses findRequiredView, so a layout without one of
 * these ids fails during bind. Both buttons forward clicks to the dialog's onViewClicked. unbind
 * nulls every field that bind set.
 */
package com.branetra.zhwmseller.widget;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class HDatePickDialog$$ViewBinder<T extends HDatePickDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_select_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.dialog_select_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dialog_select_datePicker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.dialog_select_datePicker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.dialog_select_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = finder.castView(view, R.id.dialog_select_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener drops a repeat click that arrives within a short window, so a
    // double tap cannot deliver the cancel action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_select_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.dialog_select_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_select_border, "field 'viewButtonBorder'");
    // The divider is kept as a plain View with no cast, because only its visibility is changed.
    target.viewButtonBorder = view;
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.datePicker = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.viewButtonBorder = null;
  }
}
