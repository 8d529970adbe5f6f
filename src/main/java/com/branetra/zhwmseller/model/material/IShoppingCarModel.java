package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Cart operations; rec_id names cart records, while shop_id names the product being added.
 */
public interface IShoppingCarModel {

    /**
     * 获取购物车列表
     * @param context
     * @param user_id
     * @param key
     * @param stringCallback
     */
    void getShoppingCarInfo(Context context, int user_id, String key, StringDialogCallback stringCallback);

    /**
     * 获取商品信息
     * @param context
     * @param user_id
     * @param key
     * @param rec_id
     * @param stringCallback
     */
    void getGoodsInfo(Context context, int user_id, String key, String rec_id, StringDialogCallback stringCallback);

    /**
     * 删除操作
     * @param context
     * @param user_id
     * @param key
     * @param rec_id
     * @param stringCallback
     */
    void deleteGoodsInfo(Context context, int user_id, String key, String rec_id, StringCallback stringCallback);

    /**
     * 添加购物车
     * @param context
     * @param user_id
     * @param key
     * @param shop_id
     * @param number
     * @param attr_id
     * @param stringCallback
     */
    void addShoppingCar(Context context, int user_id, String key, String shop_id, int number, String attr_id, StringCallback stringCallback);
}
