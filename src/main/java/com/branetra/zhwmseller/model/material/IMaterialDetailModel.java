package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;

/**
 * Detail, cart and buy-now calls for consumables; only the detail call goes without a key.
 */
public interface IMaterialDetailModel {

    /**
     * 获取耗材商品的详情
     * @param context
     * @param user_id
     * @param id
     * @param stringCallback
     */
    void getGoodsDetail(Context context, int user_id, String id, StringCallback stringCallback);

    /**
     * 添加到购物车
     * @param context
     * @param user_id
     * @param key
     * @param shop_id
     * @param number
     * @param attr_id
     * @param stringCallback
     */
    void addShoppingCar(Context context, int user_id, String key, String shop_id, int number, String attr_id, StringCallback stringCallback);

    /**
     * 立即购买
     * @param context
     * @param user_id
     * @param key
     * @param shop_id
     * @param number
     * @param attr_id
     * @param stringCallback
     */
    void buyNow(Context context, int user_id, String key, String shop_id, int number, String attr_id, StringCallback stringCallback);
}
