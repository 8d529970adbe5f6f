/*
 * Submits the chosen payment method for one order by posting user_id, key, an integer payment
 * value and order_id to "release/checkPayment/".
 */
package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class PaymentModel extends BaseModel implements IPaymentModel {

    /**
     * 前往支付
     *
     * @param context
     * @param user_id
     * @param key
     * @param payment
     * @param order_id
     * @param stringCallback
     */
    @Override
    public void toPayment(Context context, int user_id, String key, int payment, String order_id, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // The payment value is an int sent unchanged; this method does not check which values are
        // accepted.
        params.put("payment", payment);
        params.put("order_id", order_id);
        sendPostRequest(context, "release/checkPayment/", params, stringCallback);
    }
}
