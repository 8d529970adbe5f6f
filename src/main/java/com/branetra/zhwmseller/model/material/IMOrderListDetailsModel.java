package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Detail, status, delete and payment-info calls for consumables orders; every method takes user_id
 * and key from the caller.
 */
public interface IMOrderListDetailsModel {

    /**
     * 获取耗材订单详情
     * @param context
     * @param user_id
     * @param key
     * @param order_id
     * @param stringCallback
     */
    void getMOrderDetails(Context context, int user_id, String key, String order_id, StringDialogCallback stringCallback);

    /**
     * 修改耗材订单状态
     * @param context
     * @param user_id
     * @param key
     * @param order_id
     * @param order_status
     * @param stringCallback
     */
    void changeOrderStatus(Context context, int user_id, String key, String order_id, String order_status, StringDialogCallback stringCallback);

    /**
     * 删除订单
     * @param context
     * @param user_id
     * @param key
     * @param order_id
     * @param stringCallback
     */
    void deleteOrder(Context context, int user_id, String key, String order_id, StringCallback stringCallback);


    /**
     * 获取订单支付信息
     * @param context
     * @param user_id
     * @param key
     * @param order_id
     * @param stringCallback
     */
    void getPayInfo(Context context, int user_id, String key, String order_id, StringCallback stringCallback);
}
