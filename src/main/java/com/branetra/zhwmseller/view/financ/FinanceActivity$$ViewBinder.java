/*
 * Connects FinanceActivity's annotated TextView fields to the views in its layout.
 * ButterKnife.bind(this) in the activity finds this class by the activity's class name plus
 * $$ViewBinder. It calls bind with the activity as both target and source, and unbind nulls the
 * same fields again. Every field has a matching lookup in bind and a matching null in unbind, so
 * adding or removing a bound field means changing the annotation, bind and unbind together.
 */
package com.branetra.zhwmseller.view.financ;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class FinanceActivity$$ViewBinder<T extends com.branetra.zhwmseller.view.financ.FinanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's type with castView.
   * The quoted string names the field, so a missing id or a view of the wrong type fails with a
   * message naming that field instead of leaving it null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries each found view to the cast that follows.
    View view;
    view = finder.findRequiredView(source, R.id.finance_goods_amount, "field 'financeGoodsAmount'");
    target.financeGoodsAmount = finder.castView(view, R.id.finance_goods_amount, "field 'financeGoodsAmount'");
    view = finder.findRequiredView(source, R.id.finance_sale_amount, "field 'financeSaleAmount'");
    target.financeSaleAmount = finder.castView(view, R.id.finance_sale_amount, "field 'financeSaleAmount'");
    view = finder.findRequiredView(source, R.id.finance_bonus_amount, "field 'financeBonusAmount'");
    target.financeBonusAmount = finder.castView(view, R.id.finance_bonus_amount, "field 'financeBonusAmount'");
    view = finder.findRequiredView(source, R.id.finance_lunch_amount, "field 'financeLunchAmount'");
    target.financeLunchAmount = finder.castView(view, R.id.finance_lunch_amount, "field 'financeLunchAmount'");
    view = finder.findRequiredView(source, R.id.finance_shipping_num, "field 'financeShippingNum'");
    target.financeShippingNum = finder.castView(view, R.id.finance_shipping_num, "field 'financeShippingNum'");
    view = finder.findRequiredView(source, R.id.finance_shipping_fee, "field 'financeShippingFee'");
    target.financeShippingFee = finder.castView(view, R.id.finance_shipping_fee, "field 'financeShippingFee'");
    view = finder.findRequiredView(source, R.id.finance_tx_number, "field 'financeTxNumber'");
    target.financeTxNumber = finder.castView(view, R.id.finance_tx_number, "field 'financeTxNumber'");
    view = finder.findRequiredView(source, R.id.finance_tx_amount, "field 'financeTxAmount'");
    target.financeTxAmount = finder.castView(view, R.id.finance_tx_amount, "field 'financeTxAmount'");
    // From here on, the ids and field names differ, for example R.id.tvTotalMoney fills tvMoney,
    // so searching by id will not find the field name.
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_num, "field 'tvMonthNum'");
    target.tvMonthNum = finder.castView(view, R.id.tv_finance_month_num, "field 'tvMonthNum'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_money, "field 'tvMonthMoney'");
    target.tvMonthMoney = finder.castView(view, R.id.tv_finance_month_money, "field 'tvMonthMoney'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_num_desc, "field 'num_desc'");
    target.num_desc = finder.castView(view, R.id.tv_finance_month_num_desc, "field 'num_desc'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_money_desc, "field 'money_desc'");
    target.money_desc = finder.castView(view, R.id.tv_finance_month_money_desc, "field 'money_desc'");
    view = finder.findRequiredView(source, R.id.tv_finance_date_start, "field 'tvDateStart'");
    target.tvDateStart = finder.castView(view, R.id.tv_finance_date_start, "field 'tvDateStart'");
    view = finder.findRequiredView(source, R.id.tv_finance_date_end, "field 'tvDateEnd'");
    target.tvDateEnd = finder.castView(view, R.id.tv_finance_date_end, "field 'tvDateEnd'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
  }

  /**
   * Drops every reference set in bind so the views can be released with the activity. After this,
   * the fields are null and any later setText on them throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.financeGoodsAmount = null;
    target.financeSaleAmount = null;
    target.financeBonusAmount = null;
    target.financeLunchAmount = null;
    target.financeShippingNum = null;
    target.financeShippingFee = null;
    target.financeTxNumber = null;
    target.financeTxAmount = null;
    target.tvMoney = null;
    target.tvMonthNum = null;
    target.tvMonthMoney = null;
    target.num_desc = null;
    target.money_desc = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvOrderNum = null;
  }
}
