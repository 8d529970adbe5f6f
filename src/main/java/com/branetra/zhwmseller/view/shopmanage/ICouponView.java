/*
 * View contract for the discount-settings screen; a presenter reads the coupon, full-cut and
 * group-buy inputs and reports a save status.
 */
package com.branetra.zhwmseller.view.shopmanage;

import com.branetra.zhwmseller.view.IBaseView;

/**
 * 优惠设置
 */

public interface ICouponView extends IBaseView {

     String getCashHour();

     String getCashMoney();

     String getFull();

     int getCashCoupon();

     int full_cut();

     int getGroupBuy();

     int getRedTogleButton();

     void onResult(int staus);
}
