/*
 * Builds order requests for the seller. Two overloads fetch pages of goods orders through
 * sendGetRequest. Three group-order calls, which fetch a list, fetch one order's details and check
 * a verification code, go through sendPostRequest. The goods calls take the user id and key from
 * the caller, while the group calls read them from the private configuration SharedPreferences, so
 * a user_id and key must already be stored there. Each method fills an HttpParams and hands it
 * with a path to an inherited send method, whose reply reaches the dialog callback.
 */
package com.branetra.zhwmseller.model.order;

import android.content.Context;
import android.content.SharedPreferences;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class GoodsOrderModel extends BaseModel implements IGoodsOrderModel {

    @Override
    public void getGoodsList(Context context, int uid, String key, int status, int is_pay, int shop_status, int page, StringDialogCallback stringDialogCallback) {

        // Every filter is sent as given, with no checks; the overload below adds optional search
        // fields.
        HttpParams params = new HttpParams();

        params.put("user_id", uid);
        params.put("key", key);
        params.put("shop_status", shop_status);
        params.put("status", status);
        params.put("is_pay", is_pay);//是否付款

        params.put("page", page);
        sendGetRequest(context, "member/goods_order_list", params, stringDialogCallback);
    }

    @Override
    public void getGoodsList(Context context, int uid, String key, int status, int is_pay, int shop_status, int page, String order_num, String mobile, String date, StringDialogCallback stringDialogCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("shop_status", shop_status);
        params.put("status", status);
        params.put("is_pay", is_pay);//是否付款
        params.put("page", page);
        // A null or empty order number or mobile is left out, so the server sees no such field
        // rather than an empty one.
        if (order_num != null && !"".equals(order_num)) {
            params.put("order_num", order_num);
        }
        if (mobile != null && !"".equals(mobile)) {
            params.put("mobile", mobile);
        }
        // Unlike the two fields above, date is put even when it is null or empty.
        params.put("date", date);
        sendGetRequest(context, "member/goods_order_list", params, stringDialogCallback);
    }

    @Override
    public void getGroupGoodsList(Context context, int status, int page, StringDialogCallback stringDialogCallback) {
        SharedPreferences userInfo = context.getSharedPreferences("configuration", context.MODE_PRIVATE);
        // If nothing is stored, the request falls back to a user_id of -1 and a null key, which
        // are sent as they are.
        int userId = userInfo.getInt("user_id", -1);
        String key = userInfo.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("key", key);
        params.put("status", status);
        params.put("page", page);
        sendPostRequest(context, "group/orderList/", params, stringDialogCallback);
    }

    @Override
    public void getGroupGoodsDetails(Context context, String order_id, StringDialogCallback stringDialogCallback) {
        SharedPreferences userInfo = context.getSharedPreferences("configuration", context.MODE_PRIVATE);
        int userId = userInfo.getInt("user_id", -1);
        String key = userInfo.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("key", key);
        params.put("order_id", order_id);
        sendPostRequest(context, "group/orderDetail/", params, stringDialogCallback);
    }

    @Override
    public void checkOrder(Context context, String verification_code, StringDialogCallback stringDialogCallback) {
        SharedPreferences userInfo = context.getSharedPreferences("configuration", context.MODE_PRIVATE);
        int userId = userInfo.getInt("user_id", -1);
        String key = userInfo.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("key", key);
        // The verification code is the only order-specific field sent; no order id goes with it.
        params.put("verification_code", verification_code);
        sendPostRequest(context, "group/checkOrder/", params, stringDialogCallback);
    }
}
