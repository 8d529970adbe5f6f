package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.IBaseModel;

/**
 * Submits orders either from the cart or as a direct purchase.
 */
public interface ISubmitOrderModel extends IBaseModel{

    /**
     * 提交购物车中的订单
     * @param context
     * @param user_id
     * @param key
     * @param rec_id
     * @param stringCallback
     */
    void SubmitGoodsOrder(Context context, int user_id, String key, String rec_id, StringDialogCallback stringCallback);

    /**
     * 提交立即购买的订单
     * @param context
     * @param user_id
     * @param key
     * @param goods_id
     * @param num
     * @param attr_id
     * @param stringCallback
     */
    void SubmitBuyNowOrder(Context context, int user_id, String key, String goods_id, int num, String attr_id, StringDialogCallback stringCallback);
}
