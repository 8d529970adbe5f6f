/*
 * Builds the supply order list and handles its per-order actions through one model and one view,
 * both fixed in the constructor. getOrderList flattens the nested reply into a single List<Object>
 * of mixed row types plus two counts. It always calls onResult, whether the request succeeds,
 * fails or returns bad JSON. Payment info reaches the view only on status 1, while status changes
 * and deletion pass the raw status on.
 */
package com.branetra.zhwmseller.presenter.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.ListBtn;
import com.branetra.zhwmseller.entity.ListOrder;
import com.branetra.zhwmseller.entity.ListTitle;
import com.branetra.zhwmseller.model.material.IOrderListModel;
import com.branetra.zhwmseller.model.material.OrderListModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.view.material.IMaterialOrderListView;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 耗材订单列表的 presenter
 * 订单列表 release/order_list/ 的 data：{"list":[订单],"order_key":待付款数,"delivery_key":配送中数}，
 * 每个订单展开成 ListTitle、每件商品一个 ListOrder、一个 ListBtn
 */
public class MaterialOrderListPresenter extends BasePresenter {

    private IMaterialOrderListView orderView;
    private IOrderListModel orderModel;

    public MaterialOrderListPresenter(IMaterialOrderListView view) {
        orderView = view;
        orderModel = new OrderListModel();
    }

    public void getOrderList(final Context context, int uid, String key, int page, int type) {
        orderModel.getOrderList(context, uid, key, page, type, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // rows starts empty and both counts start as "0", so every exit path below still
                // has values to send.
                List<Object> rows = new ArrayList<>();
                String toPay = "0", shipping = "0";
                try {
                    if (status(context, s) == 1) {
                        JSONObject data = new JSONObject(data(s));
                        // The counts are read before the list, so a reply whose list is missing
                        // still reports them. optString falls back to "0" when a key is absent.
                        toPay = data.optString("order_key", "0");
                        shipping = data.optString("delivery_key", "0");
                        Gson gson = new Gson();
                        // getJSONArray throws when list is missing, jumping to the catch. Rows
                        // added before that point are kept and still sent.
                        JSONArray list = data.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject order = list.getJSONObject(i);
                            // For example, an order with 3 goods adds 5 rows in this order: this
                            // title, 3 goods rows and one button row.
                            ListTitle title = gson.fromJson(order.toString(), ListTitle.class);
                            rows.add(title);
                            JSONArray goods = order.optJSONArray("goods_list");
                            // A missing goods_list makes optJSONArray return null, so the loop is
                            // skipped and the order gets only its title and button rows.
                            for (int j = 0; goods != null && j < goods.length(); j++) {
                                ListOrder item = gson.fromJson(goods.getJSONObject(j).toString(), ListOrder.class);
                                // Each goods row copies the order id from its title, so an item
                                // row can identify its order on its own.
                                item.setOrder_id(title.getOrder_id());
                                rows.add(item);
                            }
                            // The button row gets the order id and the order status, so its
                            // actions know which order they apply to and its current state.
                            rows.add(new ListBtn(title.getOrder_id(), title.getOrder_status()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 失败时也回调一个空列表，让列表结束刷新状态
                orderView.onResult(rows, toPay, shipping);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Mirrors the failure path of onSuccess, sending an empty list and "0" counts
                // after the base handling.
                orderView.onResult(new ArrayList<Object>(), "0", "0");
            }
        });
    }

    //立即支付：获取订单的支付信息
    public void payNowInfo(final Context context, int uid, String key, String order_id) {
        orderModel.getPayInfo(context, uid, key, order_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (status(context, s) == 1) {
                    orderView.onPayNow(new Gson().fromJson(data(s), ChoicePaymentBean.DataBean.class));
                }
            }
        });
    }

    //修改订单状态："2" 确认收货，"3" 取消订单
    public void onChangeOrderStatus(final Context context, int uid, String key, String order_id, String order_status) {
        orderModel.changeOrderStatus(context, uid, key, order_id, order_status, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                orderView.changeOrderStatus(status(context, s));
            }
        });
    }

    public void deleteOrder(final Context context, int uid, String key, final String order_id) {
        orderModel.deleteOrder(context, uid, key, order_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // order_id is echoed back so the view can match the deletion result to its order.
                orderView.onDeleteOrder(status(context, s), order_id);
            }
        });
    }
}
