/*
 * Requests one page from the goods-order list endpoint with the caller's filters and only tells
 * IOrderView whether that page holds any orders. Status 1 with a non-empty data array calls
 * hasNoPublishOrder, -1 triggers re-login and other statuses toast the message.
 */
package com.branetra.zhwmseller.presenter.order;

import android.content.Context;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.order.GoodsOrderModel;
import com.branetra.zhwmseller.model.order.IGoodsOrderModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.order.IOrderView;
import com.branetra.zhwmseller.widget.WinToast;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单presenter
 */

public class OrderPresenter extends BasePresenter {

    private IGoodsOrderModel orderModel;
    private IOrderView orderView;

    public OrderPresenter(IOrderView orderView){
        this.orderView=orderView;
        orderModel=new GoodsOrderModel();
    }

    /**
     * 检查是否有未发布的订单
     */
    public void checkNoPublishOrder(final Context context, int uid, String key, int status, int is_pay, int shop_status, int page) {
        // The caller's status, is_pay and shop_status decide which orders count, because this
        // presenter fixes none of them.
        orderModel.getGoodsList(context, uid, key, status, is_pay, shop_status, page,  new StringDialogCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.logE("34234242", s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        // An empty data array produces no callback, so the view hears nothing in
                        // that case.
                        if (array.length()>0){
                            orderView.hasNoPublishOrder();
                        }
                    } else if (-1 == status) {
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, msg);
                    }
                } catch (JSONException e) {
                    // A missing data array or invalid JSON ends up here and is only logged.
                    e.printStackTrace();
                }
            }
        });
    }
}
