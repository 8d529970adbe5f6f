/*
 * Fetches one goods order's details through sendGetRequest on member/goodsOrderDetail, sending the
 * user id, key and order id.
 */
package com.branetra.zhwmseller.model.order;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class OrderDetailsModel extends BaseModel implements IOrderDetailsModel {

    @Override
    public void getOrderDetails(Context context, int uid, String key, int order_id, String msg_id, StringDialogCallback stringDialogCallback) {

        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("order_id", order_id);
        // msg_id is optional: a null value leaves the field out, while an empty string is still
        // sent.
        if (msg_id!=null){
            params.put("msg_id", msg_id);
        }
        sendGetRequest(context, "member/goodsOrderDetail", params, stringDialogCallback);
    }
}
