/*
 * Binds every view field and click handler of OrderDetailsActivity to the views found in the
 * source by resource id, and clears those fields again on unbind. For each field, bind runs the
 * same steps: findRequiredView looks up the id and fails with the quoted description if the view
 * is absent, then castView converts it to the field's declared type. For four of the ids, a
 * DebouncingOnClickListener also sends clicks to the target's single onClick method. unbind sets
 * the same fields back to null so the activity stops holding references to its views.
 */
package com.branetra.zhwmseller.view.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.zhwmseller.R;

/**
 * The type bound lets this binder serve OrderDetailsActivity or any subclass of it, because it
 * only touches the fields and the onClick method declared there.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder: each find writes it, and the castView and any
    // setOnClickListener that follow read it before the next find overwrites it.
    View view;
    // The third argument only feeds the error message. A missing id throws instead of leaving the
    // field null, so every field set below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_new_order_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_new_order_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvOrderPersonName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvOrderPersonName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvOrderTel, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvOrderTel, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvOrderTimes, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderTimes, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tvOrderFinishTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvOrderFinishTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tvCustomerName, "field 'tvCustomerName'");
    // The description names both a field and a method because this view also gets a click
    // listener, which is attached through view while view still points at tvCustomerTel.
    view = finder.findRequiredView(source, R.id.tvCustomerTel, "field 'tvCustomerTel' and method 'onClick'");
    target.tvCustomerTel = finder.castView(view, R.id.tvCustomerTel, "field 'tvCustomerTel'");
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still being handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed straight through, and onClick chooses the action by the
        // view's id, so all four listeners can share one target method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCustomerAddress, "field 'tvCustomerAddress'");
    target.tvCustomerAddress = finder.castView(view, R.id.tvCustomerAddress, "field 'tvCustomerAddress'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    // btn1 gets both a field assignment and a listener; which server action it runs is decided
    // later in the activity, not here.
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn2 is wired the same way as btn1; the activity maps it to the second server button entry.
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llButton, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.llButton, "field 'llButton'");
    // The field name and the id differ here (listview and lvGoodsDetail); the id decides which
    // view is found, and the field name only appears in messages.
    view = finder.findRequiredView(source, R.id.lvGoodsDetail, "field 'listview'");
    target.listview = finder.castView(view, R.id.lvGoodsDetail, "field 'listview'");
    view = finder.findRequiredView(source, R.id.llOrderStateBg, "field 'llOrderBg'");
    target.llOrderBg = finder.castView(view, R.id.llOrderStateBg, "field 'llOrderBg'");
    view = finder.findRequiredView(source, R.id.imTopLine, "field 'topLine'");
    target.topLine = finder.castView(view, R.id.imTopLine, "field 'topLine'");
    view = finder.findRequiredView(source, R.id.imBottomLine, "field 'bottomLine'");
    target.bottomLine = finder.castView(view, R.id.imBottomLine, "field 'bottomLine'");
    view = finder.findRequiredView(source, R.id.llSendInfo, "field 'llSendInfo'");
    target.llSendInfo = finder.castView(view, R.id.llSendInfo, "field 'llSendInfo'");
    // The field is named imavator while the id is imvator; the two strings must stay as they are,
    // or the lookup or the field assignment stops matching.
    view = finder.findRequiredView(source, R.id.imvator, "field 'imavator'");
    target.imavator = finder.castView(view, R.id.imvator, "field 'imavator'");
    // This is the last of the four views that forward clicks to onClick; the activity uses it to
    // dial the delivery contact.
    view = finder.findRequiredView(source, R.id.tvSendNameTel, "field 'tvSendNameTel' and method 'onClick'");
    target.tvSendNameTel = finder.castView(view, R.id.tvSendNameTel, "field 'tvSendNameTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCuidan, "field 'tvCuidan'");
    target.tvCuidan = finder.castView(view, R.id.tvCuidan, "field 'tvCuidan'");
    view = finder.findRequiredView(source, R.id.tv_cut_money, "field 'tvCutMoney'");
    target.tvCutMoney = finder.castView(view, R.id.tv_cut_money, "field 'tvCutMoney'");
    view = finder.findRequiredView(source, R.id.ll_cut_money, "field 'llCutMoney'");
    target.llCutMoney = finder.castView(view, R.id.ll_cut_money, "field 'llCutMoney'");
    view = finder.findRequiredView(source, R.id.tv_bonus, "field 'tvBonus'");
    target.tvBonus = finder.castView(view, R.id.tv_bonus, "field 'tvBonus'");
    view = finder.findRequiredView(source, R.id.ll_bonus, "field 'llBonus'");
    target.llBonus = finder.castView(view, R.id.ll_bonus, "field 'llBonus'");
    view = finder.findRequiredView(source, R.id.tv_cash_coupon, "field 'tvCashCoupon'");
    target.tvCashCoupon = finder.castView(view, R.id.tv_cash_coupon, "field 'tvCashCoupon'");
    view = finder.findRequiredView(source, R.id.ll_cash_coupon, "field 'llCashCoupon'");
    target.llCashCoupon = finder.castView(view, R.id.ll_cash_coupon, "field 'llCashCoupon'");
    view = finder.findRequiredView(source, R.id.tv_shang_first_order, "field 'tvShangFirstOrder'");
    target.tvShangFirstOrder = finder.castView(view, R.id.tv_shang_first_order, "field 'tvShangFirstOrder'");
    view = finder.findRequiredView(source, R.id.ll_shang_first_order, "field 'llShangFirstOrder'");
    target.llShangFirstOrder = finder.castView(view, R.id.ll_shang_first_order, "field 'llShangFirstOrder'");
    view = finder.findRequiredView(source, R.id.tv_web_first_order, "field 'tvWebFirstOrder'");
    target.tvWebFirstOrder = finder.castView(view, R.id.tv_web_first_order, "field 'tvWebFirstOrder'");
    view = finder.findRequiredView(source, R.id.ll_web_first_order, "field 'llWebFirstOrder'");
    target.llWebFirstOrder = finder.castView(view, R.id.ll_web_first_order, "field 'llWebFirstOrder'");
    view = finder.findRequiredView(source, R.id.tv_is_free, "field 'tvIsFree'");
    target.tvIsFree = finder.castView(view, R.id.tv_is_free, "field 'tvIsFree'");
    view = finder.findRequiredView(source, R.id.ll_is_free, "field 'llIsFree'");
    target.llIsFree = finder.castView(view, R.id.ll_is_free, "field 'llIsFree'");
    view = finder.findRequiredView(source, R.id.tv_lunch_box, "field 'tvLunchBox'");
    target.tvLunchBox = finder.castView(view, R.id.tv_lunch_box, "field 'tvLunchBox'");
    view = finder.findRequiredView(source, R.id.ll_lunch_box, "field 'llLunchBox'");
    target.llLunchBox = finder.castView(view, R.id.ll_lunch_box, "field 'llLunchBox'");
    view = finder.findRequiredView(source, R.id.tv_shipping_fee, "field 'tvShippingFee'");
    target.tvShippingFee = finder.castView(view, R.id.tv_shipping_fee, "field 'tvShippingFee'");
    view = finder.findRequiredView(source, R.id.ll_shipping_fee, "field 'llShippingFee'");
    target.llShippingFee = finder.castView(view, R.id.ll_shipping_fee, "field 'llShippingFee'");
    view = finder.findRequiredView(source, R.id.ll_estimate_income, "field 'llEstimateIncome'");
    target.llEstimateIncome = finder.castView(view, R.id.ll_estimate_income, "field 'llEstimateIncome'");
    view = finder.findRequiredView(source, R.id.tv_estimate_income, "field 'tvEstimateIncome'");
    target.tvEstimateIncome = finder.castView(view, R.id.tv_estimate_income, "field 'tvEstimateIncome'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order. Listeners already attached to the
   * views are not removed here, so they still reference target.
   */
  @Override
  public void unbind(T target) {
    target.tvState = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvOrderSn = null;
    target.tvTime = null;
    target.tvCustomerName = null;
    target.tvCustomerTel = null;
    target.tvCustomerAddress = null;
    target.tvTotalMoney = null;
    target.tvFee = null;
    target.tvMessage = null;
    target.btn1 = null;
    target.btn2 = null;
    target.llButton = null;
    target.listview = null;
    target.llOrderBg = null;
    target.topLine = null;
    target.bottomLine = null;
    target.llSendInfo = null;
    target.imavator = null;
    target.tvSendNameTel = null;
    target.tvCuidan = null;
    target.tvCutMoney = null;
    target.llCutMoney = null;
    target.tvBonus = null;
    target.llBonus = null;
    target.tvCashCoupon = null;
    target.llCashCoupon = null;
    target.tvShangFirstOrder = null;
    target.llShangFirstOrder = null;
    target.tvWebFirstOrder = null;
    target.llWebFirstOrder = null;
    target.tvIsFree = null;
    target.llIsFree = null;
    target.tvLunchBox = null;
    target.llLunchBox = null;
    target.tvShippingFee = null;
    target.llShippingFee = null;
    target.llEstimateIncome = null;
    target.tvEstimateIncome = null;
  }
}
