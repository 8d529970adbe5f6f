/*
 * Declares one call that fetches a single goods order's details, answered through a dialog
 * callback.
 */
package com.branetra.zhwmseller.model.order;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

public interface IOrderDetailsModel {

    void getOrderDetails(Context context, int uid, String key, int order_id, String msg_id, StringDialogCallback stringCallback);

}
