/*
 * Sends the requests for one consumable order's detail screen: loading its detail, changing its
 * status, deleting it and fetching its payment information. Every call carries user_id, key and
 * order_id taken from the arguments, and the status change also sends order_status. Detail and
 * status change go through sendGetRequest, while delete and payment info go through
 * sendPostRequest. The last three methods match OrderListModel's methods field for field and path
 * for path.
 */
package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class MOrderListDetailsModel extends BaseModel implements IMOrderListDetailsModel {
    @Override
    public void getMOrderDetails(Context context, int user_id, String key, String order_id, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("order_id", order_id);
        sendGetRequest(context, "release/orderDetail/", params, stringCallback);
    }

    @Override
    public void changeOrderStatus(Context context, int user_id, String key, String order_id, String order_status, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("order_id", order_id);
        // The order_status string is passed through unchanged; OrderListModel.changeOrderStatus
        // uses the same path and fields.
        params.put("order_status", order_status);
        sendGetRequest(context, "release/changeOrderStatus/", params, stringCallback);
    }

    @Override
    public void deleteOrder(Context context, int user_id, String key, String order_id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("order_id", order_id);
        // Delete and payment info answer through a plain StringCallback rather than the dialog
        // callback the first two methods take.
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
