/*
 * Loads one goods order's details through OrderDetailsModel and passes the parsed data object to
 * IOrderDetailsView. An id of zero or less is rejected locally with a toast before any request is
 * made. Responses follow the usual status rule: 1 sends data to the view, -1 re-logs in and any
 * other value toasts the message.
 */
package com.branetra.zhwmseller.presenter.order;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GoodsOrderDetailBean;
import com.branetra.zhwmseller.model.order.IOrderDetailsModel;
import com.branetra.zhwmseller.model.order.OrderDetailsModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.order.IOrderDetailsView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情Presenter
 */

public class OrderDetailsPresenter extends BasePresenter {

    private IOrderDetailsModel detailsModel;
    private IOrderDetailsView detailsView;

    public OrderDetailsPresenter(IOrderDetailsView detailsView) {
        // detailsView and detailsModel are fixed for each instance, and the model is always a new
        // OrderDetailsModel.
        this.detailsView = detailsView;
        this.detailsModel = new OrderDetailsModel();
    }

    /**
     * 商品订单详情
     */
    public void getGoodsOrderDetail(final Context context, int uid, String key, int order_id, String msg_id) {
        // Warn and send nothing when the id is zero or negative.
        if (order_id <= 0) {
            WinToast.toast(context, "订单有问题");
            return;
        }
        // msg_id is forwarded unchanged alongside the order id, uid and key.
        detailsModel.getOrderDetails(context, uid, key, order_id, msg_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(s);
                    // getInt makes status required, so a body without it throws, is caught below
                    // and produces neither a toast nor a view call.
                    int status = obj.getInt("status");
                    String msg = obj.optString("message");
                    if (status == 1) {
                        String data = obj.optString("data");
                        Gson gson = new Gson();
                        // optString re-serializes the data field, and Gson maps only that part
                        // onto GoodsOrderDetailBean.DataBean.
                        GoodsOrderDetailBean.DataBean bean = gson.fromJson(data, GoodsOrderDetailBean.DataBean.class);
                        detailsView.onResult(bean);
                    } else if (-1 == status) {
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
