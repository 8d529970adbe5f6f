/*
 * Sends the cart requests for consumable goods: listing the cart, fetching checkout information
 * for cart records, deleting records and adding a product. Each call carries user_id and key from
 * its arguments. Records are named by rec_id, and products by shop_id with number and attr_id.
 * Listing uses sendGetRequest and the other three use sendPostRequest. addShoppingCar posts the
 * same fields to the same path as MaterialDetailModel.addShoppingCar.
 */
package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class ShoppingCarModel extends BaseModel implements IShoppingCarModel {

    /**
     * 获取购物车列表
     *
     * @param context
     * @param user_id
     * @param key
     * @param stringCallback
     */
    @Override
    public void getShoppingCarInfo(Context context, int user_id, String key, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // The cart listing sends only the two credentials.
        sendGetRequest(context, "release/cartInfo/", params, stringCallback);
    }

    /**
     * 获取商品信息
     *
     * @param context
     * @param user_id
     * @param key
     * @param rec_id
     * @param stringCallback
     */
    @Override
    public void getGoodsInfo(Context context, int user_id, String key, String rec_id, StringDialogCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // The rec_id field is the same one SubmitOrderModel.SubmitGoodsOrder sends to
        // "release/done/".
        params.put("rec_id", rec_id);
        sendPostRequest(context, "release/checkout/", params, stringCallback);
    }

    /**
     * 删除操作
     *
     * @param context
     * @param user_id
     * @param key
     * @param rec_id
     * @param stringCallback
     */
    @Override
    public void deleteGoodsInfo(Context context, int user_id, String key, String rec_id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // Deletion answers through a plain StringCallback, unlike the listing and checkout calls.
        params.put("rec_id", rec_id);
        sendPostRequest(context, "release/delCartGoods/", params, stringCallback);
    }

    /**
     * 添加购物车
     *
     * @param context
     * @param user_id
     * @param key
     * @param shop_id
     * @param number
     * @param attr_id
     * @param stringCallback
     */
    @Override
    public void addShoppingCar(Context context, int user_id, String key, String shop_id, int number, String attr_id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("shop_id", shop_id);
        // The number is an int passed as is; zero or negative values are not rejected here.
        params.put("number", number);
        params.put("attr_id", attr_id);
        sendPostRequest(context, "release/addToCart/", params, stringCallback);
    }

}
