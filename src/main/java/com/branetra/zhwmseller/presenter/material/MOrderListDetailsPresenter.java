/*
 * Drives the supply order detail screen: each method sends one request through the model built in
 * the constructor and reports the outcome to the IMOrderListView. Detail and payment info reach
 * the view only on status 1, parsed from data(s). Status changes and deletion forward whatever
 * status came back and leave the reaction to the view.
 */
package com.branetra.zhwmseller.presenter.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.MOrderDetailsBean;
import com.branetra.zhwmseller.model.material.IMOrderListDetailsModel;
import com.branetra.zhwmseller.model.material.MOrderListDetailsModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.view.material.IMOrderListView;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 耗材订单详情的 presenter：详情、修改状态、删除、立即支付
 */
public class MOrderListDetailsPresenter extends BasePresenter {

    private IMOrderListView orderView;
    private IMOrderListDetailsModel orderModel;

    public MOrderListDetailsPresenter(IMOrderListView view) {
        orderView = view;
        orderModel = new MOrderListDetailsModel();
    }

    public void getOrderDetails(final Context context, int uid, String key, String order_id) {
        orderModel.getMOrderDetails(context, uid, key, order_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (status(context, s) == 1) {
                    // When the status is not 1, the view receives nothing.
                    orderView.onResult(new Gson().fromJson(data(s), MOrderDetailsBean.DataBean.class));
                }
            }
        });
    }

    //修改订单状态："2" 确认收货，"3" 取消订单
    public void onChangeOrderStatus(final Context context, int uid, String key, String order_id, String order_status) {
        orderModel.changeOrderStatus(context, uid, key, order_id, order_status, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Any status value, including failures, goes to the view unfiltered, so the view
                // must tell 1 apart from the rest.
                orderView.changeOrderStatus(status(context, s));
            }
        });
    }

    /**
     * order_id is final so the callback can hand it back, telling the view which order the
     * returned status belongs to.
     */
    public void deleteOrder(final Context context, int uid, String key, final String order_id) {
        orderModel.deleteOrder(context, uid, key, order_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                orderView.onDeleteOrder(status(context, s), order_id);
            }
        });
    }

    public void payNowInfo(final Context context, int uid, String key, String order_id) {
        orderModel.getPayInfo(context, uid, key, order_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (status(context, s) == 1) {
                    // Only the parsed payment info goes to the view; starting the payment is left
                    // to the view.
                    orderView.onPayNow(new Gson().fromJson(data(s), ChoicePaymentBean.DataBean.class));
                }
            }
        });
    }
}
