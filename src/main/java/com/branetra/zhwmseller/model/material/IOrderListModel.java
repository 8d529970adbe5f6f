package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Order list and order actions for consumables; type filters the list on the server side.
 */
public interface IOrderListModel {

    /**
     * 获取订单列表
     * @param context
     * @param user_id
     * @param key
     * @param page
     * @param type
     * @param stringCallback
     */
    void getOrderList(Context context, int user_id, String key, int page, int type, StringDialogCallback stringCallback);

    /**
     * 修改订单状态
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
