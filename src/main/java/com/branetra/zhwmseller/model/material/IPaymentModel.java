package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

/**
 * Starts payment of an order; payment is an integer that picks the method.
 */
public interface IPaymentModel {

    /**
     * 前往支付
     * @param context
     * @param user_id
     * @param key
     * @param payment
     * @param order_id
     * @param stringCallback
     */
    void toPayment(Context context, int user_id, String key, int payment, String order_id, StringDialogCallback stringCallback);
}
