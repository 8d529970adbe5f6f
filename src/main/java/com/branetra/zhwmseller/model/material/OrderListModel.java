/*
 * Sends the consumable order-list requests: loading one page of orders for a given type, plus the
 * per-order status change, delete and payment-info calls. Credentials come from the arguments, not
 * from stored preferences. The list and the status change use sendGetRequest, while delete and
 * payment info use sendPostRequest, on the same paths as MOrderListDetailsModel.
 */
package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class OrderListModel extends BaseModel implements IOrderListModel {
    @Override
    public void getOrderList(Context context, int user_id, String key, int page, int type, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("page", page);
        // Both page and type are ints sent as given; no range is checked here.
        params.put("type", type);
        sendGetRequest(context, "release/order_list/", params, stringCallback);
    }

    @Override
    public void changeOrderStatus(Context context, int user_id, String key, String order_id, String order_status, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("order_id", order_id);
        params.put("order_status", order_status);
        // This uses the same path and fields as MOrderListDetailsModel.changeOrderStatus, so a
        // change to one should be matched in the other.
        sendGetRequest(context, "release/changeOrderStatus/", params, stringCallback);
    }

    @Override
    public void deleteOrder(Context context, int user_id, String key, String order_id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("order_id", order_id);
        // Only order_id identifies the order, and the result comes back through a plain
        // StringCallback.
        sendPostRequest(context, "release/delOrder/", params, stringCallback);
    }

    @Override
    public void getPayInfo(Context context, int user_id, String key, String order_id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("order_id", order_id);
        sendPostRequest(context, "release/payInfo/", params, stringCallback);
    }
}
