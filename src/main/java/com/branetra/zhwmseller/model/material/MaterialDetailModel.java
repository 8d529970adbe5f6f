package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * The detail call uses getRequest, which is a different helper from sendGetRequest.
 */
public class MaterialDetailModel extends BaseModel implements IMaterialDetailModel {
    /**
     * 获取耗材商品的详情
     *
     * @param context
     * @param user_id
     * @param id
     * @param stringCallback
     */
    @Override
    public void getGoodsDetail(Context context, int user_id, String id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        // No key is sent, so details can load without a login.
        params.put("user_id", user_id);
        params.put("id", id);
        getRequest(context, "release/detail/", params, stringCallback);
    }

    /**
     * 添加到购物车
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
        params.put("number", number);
        // attr_id picks the product variant; it is sent even if null.
        params.put("attr_id", attr_id);
        sendPostRequest(context, "release/addToCart/", params, stringCallback);
    }

    /**
     * 立即购买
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
    public void buyNow(Context context, int user_id, String key, String shop_id, int number, String attr_id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("shop_id", shop_id);
        params.put("number", number);
        params.put("attr_id", attr_id);
        // Unlike addToCart, this does not add to the cart; the response is used to build an order.
        sendPostRequest(context, "release/toBuy/", params, stringCallback);
    }
}
