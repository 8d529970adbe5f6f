/*
 * Places consumable orders in two ways, both posting to "release/done/". One sends cart records
 * named by rec_id; the other sends a direct purchase of one product as goods_id, number and
 * attr_id. Each method sends only its own set of fields besides user_id and key.
 */
package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class SubmitOrderModel extends BaseModel implements ISubmitOrderModel {
    /**
     * 提交购物车中的订单
     *
     * @param context
     * @param user_id
     * @param key
     * @param rec_id
     * @param stringCallback
     */
    @Override
    public void SubmitGoodsOrder(Context context, int user_id, String key, String rec_id, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // The cart submission identifies its goods only through rec_id.
        params.put("rec_id", rec_id);
        sendPostRequest(context, "release/done/", params, stringCallback);
    }

    /**
     * 提交立即购买的订单
     *
     * @param context
     * @param user_id
     * @param key
     * @param goods_id
     * @param num
     * @param attr_id
     * @param stringCallback
     */
    @Override
    public void SubmitBuyNowOrder(Context context, int user_id, String key, String goods_id, int num, String attr_id, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("goods_id", goods_id);
        // The num argument goes out under the name "number", matching the field addShoppingCar and
        // buyNow send.
        params.put("number", num);
        params.put("attr_id", attr_id);
        sendPostRequest(context, "release/done/", params, stringCallback);    }
}
