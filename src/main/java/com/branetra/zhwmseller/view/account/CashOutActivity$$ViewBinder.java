/*
 * Connects CashOutActivity's eight view fields and sends clicks on the card row and the withdraw
 * button to the activity's onClick. bind finds each id with findRequiredView and casts the view
 * into its field. For the two clickable ids it installs a listener that passes the clicked view
 * on, and onClick tells the two apart by id. unbind clears only the fields.
 */
package com.branetra.zhwmseller.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

public class CashOutActivity$$ViewBinder<T extends CashOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.llopenCard, "field 'llOpen' and method 'onClick'");
    target.llOpen = finder.castView(view, R.id.llopenCard, "field 'llOpen'");
    // ButterKnife's debouncing listener drops a click that arrives right after another one. It
    // forwards the rest to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.cash, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tvCashBankName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvCashBankName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCashBankNum, "field 'tvBankNum'");
    target.tvBankNum = finder.castView(view, R.id.tvCashBankNum, "field 'tvBankNum'");
    view = finder.findRequiredView(source, R.id.tvCashPerson, "field 'tvPerion'");
    target.tvPerion = finder.castView(view, R.id.tvCashPerson, "field 'tvPerion'");
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.etMoney, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tvMoneyTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvMoneyTips, "field 'tvTips'");
    // btn_cash_out has no field. Only its click listener is attached.
    view = finder.findRequiredView(source, R.id.btn_cash_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind stay attached to the views; only the field references are
   * nulled.
   */
  @Override public void unbind(T target) {
    target.llOpen = null;
    target.llParent = null;
    target.tvBalance = null;
    target.tvName = null;
    target.tvBankNum = null;
    target.tvPerion = null;
    target.etMoney = null;
    target.tvTips = null;
  }
}
