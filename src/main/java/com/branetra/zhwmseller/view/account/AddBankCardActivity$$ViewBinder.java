/*
 * Connects AddBankCardActivity's chooser row, parent layout, logo, bank name and three input
 * fields to their views by id. Clicks on both the chooser row and the submit button go to the same
 * onClick(View), which tells them apart by the clicked view's id. findRequiredView fails with the
 * given description when an id is absent. Each DebouncingOnClickListener drops a click that
 * arrives right after another. The submit button is looked up only to attach its listener, so it
 * has no field and nothing of it is cleared in unbind.
 */
package com.branetra.zhwmseller.view.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class AddBankCardActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.account.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llChoiceBank, "field 'llChoiceBank' and method 'onClick'");
    target.llChoiceBank = finder.castView(view, R.id.llChoiceBank, "field 'llChoiceBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddBank, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.llAddBank, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.imbank, "field 'imBankLogo'");
    target.imBankLogo = finder.castView(view, R.id.imbank, "field 'imBankLogo'");
    view = finder.findRequiredView(source, R.id.tvBankname, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tvBankname, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.etBankNum, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.etBankNum, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.etCardName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etCardName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etBankTel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.etBankTel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.submitBank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.llChoiceBank = null;
    target.llParent = null;
    target.imBankLogo = null;
    target.tvBankName = null;
    target.etBankNum = null;
    target.etName = null;
    target.etTel = null;
  }
}
