/*
 * Declares the single call that saves the store's discount settings.
 */
package com.branetra.zhwmseller.model.shopmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

/**
 * 优惠设置 (满减、代金券、拼单、红包、首单立减)
 */
public interface ICouponModel {
    /**
     * The discount options go as ints and the amounts and hours as strings, passed as given. The
     * server reply reaches the caller through the StringDialogCallback.
     */
    void setDiscount(Context context, int uid, String key, String full,
                     int full_cut, int cash_coupon, String cash_money, String cash_hour, int group_buy,
                     int use_bonus, int first_order, String first_order_money, String cash_max_money,
                     String cash_min_money, StringDialogCallback stringDialogCallback);
}
