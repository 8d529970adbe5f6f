/*
 * Sends a consumable order to the model either from selected cart items or as a direct purchase.
 * Both paths share one dialog callback. When the response status is 1, the callback parses the
 * data part into ChoicePaymentBean.DataBean and passes it to the view. For any other status the
 * view gets no call, so onSubmitOrder fires only for a successful submission.
 */
package com.branetra.zhwmseller.presenter.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.model.material.ISubmitOrderModel;
import com.branetra.zhwmseller.model.material.SubmitOrderModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.view.material.ISubmitOrderView;
import com.google.gson.Gson;


import okhttp3.Call;
import okhttp3.Response;

/**
 * 提交耗材订单（购物车结算或立即购买），返回订单号、金额和可选的支付方式
 */
public class SubmitOrderPresenter extends BasePresenter {

    private ISubmitOrderView orderView;
    private ISubmitOrderModel orderModel;

    /**
     * The model is created here, so each presenter owns its own SubmitOrderModel; the view is kept
     * for the callback to report into.
     */
    public SubmitOrderPresenter(ISubmitOrderView view) {
        orderView = view;
        orderModel = new SubmitOrderModel();
    }

    //提交购物车中选中的商品，rec_id 如 "5,9,"，去掉末尾的逗号
    public void SubmitOrder(Context context, int uid, String key, String rec_id) {
        // A null rec_id passes through unchanged, and only one trailing comma is removed: "5,9,"
        // becomes "5,9", but "5,9,," becomes "5,9,".
        if (rec_id != null && rec_id.endsWith(",")) {
            rec_id = rec_id.substring(0, rec_id.length() - 1);
        }
        orderModel.SubmitGoodsOrder(context, uid, key, rec_id, callback(context));
    }

    //提交立即购买的订单
    public void submitButNowOrder(Context context, int uid, String key, String goods_id, int number, String attr_id) {
        orderModel.SubmitBuyNowOrder(context, uid, key, goods_id, number, attr_id, callback(context));
    }

    /**
     * A new callback is built per request and bound to the caller's context, which both the
     * progress dialog and the status check use.
     */
    private StringDialogCallback callback(final Context context) {
        return new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The data part is parsed only after the status check, so an error response never
                // reaches Gson.
                if (status(context, s) == 1) {
                    orderView.onSubmitOrder(new Gson().fromJson(data(s), ChoicePaymentBean.DataBean.class));
                }
            }
        };
    }
}
