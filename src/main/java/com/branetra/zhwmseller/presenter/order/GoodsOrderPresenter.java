/*
 * Loads group-buy orders, their details and code verification, plus paged goods-order lists,
 * through GoodsOrderModel, and hands every result to one IGoodsOrderListView. Each response is
 * JSON: status 1 means success, -1 triggers AppUtils.reLogin, and any other value toasts the
 * message field. The group-buy calls map bodies with Gson. The three goods-order list methods walk
 * the JSON by hand into one flat List<Object> mixing OrderTitle, Order and List<OrderButtom>
 * entries, and pair it with the strings of the numbers array. Those three share the same parsing.
 * They differ only in the query arguments they forward, whether order_num is required and whether
 * StringDialogCallback gets a context.
 */
package com.branetra.zhwmseller.presenter.order;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GroupOrderListBean;
import com.branetra.zhwmseller.entity.GroupOrderetailsBean;
import com.branetra.zhwmseller.entity.Order;
import com.branetra.zhwmseller.entity.OrderButtom;
import com.branetra.zhwmseller.entity.OrderTitle;
import com.branetra.zhwmseller.model.order.GoodsOrderModel;
import com.branetra.zhwmseller.model.order.IGoodsOrderModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.order.IGoodsOrderListView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购订单presenter
 */

public class GoodsOrderPresenter extends BasePresenter {

    /**
     * Receives every result this presenter produces, from both the group-buy calls and the
     * goods-order list calls; it is set once in the constructor.
     */
    private IGoodsOrderListView orderListView;
    private IGoodsOrderModel orderModel;

    public GoodsOrderPresenter(IGoodsOrderListView orderListView) {
        this.orderListView = orderListView;
        // Each presenter builds its own GoodsOrderModel instead of taking one in, so all requests
        // from one instance go through that single model.
        this.orderModel = new GoodsOrderModel();
    }

    /**
     * 团购列表
     */
    public void getGroupGoodsList(final Context context, int status, int page) {
        // The status and page parameters go to the model as query values; inside the callback, a
        // local status read from the response hides the status parameter.
        orderModel.getGroupGoodsList(context, status, page,new StringDialogCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Invalid JSON is only logged, and the callback returns with no view call and no
                // toast.
                if (jsonObject == null) {
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1) {
                    Gson gson=new Gson();
                    GroupOrderListBean data=gson.fromJson(s,GroupOrderListBean.class);
                    // Only the list inside data reaches the view; the other fields of the mapped
                    // envelope are dropped.
                    orderListView.setGroupOrderList(data.getData().getList());
                } else if (status == -1) {
                    AppUtils.reLogin(context);
                } else {
                    WinToast.toast(context, msg);
                }
            }
        });
    }

    public void getGroupGoodsDetails(final Context context,String orderid){
        // Writes the requested id to logcat at error level under the OrderDebug tag before the
        // request is sent.
        Log.e("OrderDebug", "orderid:" + orderid);
        orderModel.getGroupGoodsDetails(context,orderid,new StringDialogCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1) {
                    Gson gson=new Gson();
                    GroupOrderetailsBean data=gson.fromJson(s,GroupOrderetailsBean.class);
                    // The view gets the data part of the Gson-mapped body, not the whole envelope.
                    orderListView.setGroupOrderDetails(data.getData());
                } else if (status == -1) {
                    AppUtils.reLogin(context);
                } else {
                    WinToast.toast(context, msg);
                }
            }
        });
    }

    /**
     * 验证团购订单
     */
     public void checkOrder(final Context context, String verification_code) {
        // The verification code is forwarded exactly as given; no local check runs on it before
        // the request.
        orderModel.checkOrder(context, verification_code, new StringDialogCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1) {
                     // Success carries no payload, so the view only learns that the server
                     // answered with status 1.
                     orderListView.checkOrderSuccess();
                } else if (status == -1) {
                    AppUtils.reLogin(context);
                } else {
                    WinToast.toast(context, msg);
                }
            }
        });
    }
    /**
     * Lists goods orders for the given filters and page and flattens each order into consecutive
     * rows for the view; this overload does not read order_num.
     */
    public void getOrderList(final Context context, int uid, String key, int status, int is_pay, int shop_status, int page) {
        // Both lists are created on each call and filled only inside the callback, so each request
        // gets fresh lists and calls share no state.
        final List<Object> orderContent = new ArrayList<>();
        final List<String> orderNumbers = new ArrayList<>();
        orderModel.getGoodsList(context, uid, key, status, is_pay, shop_status, page, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logs the raw response body through the Baidu map SDK's Logger under a fixed tag
                // before parsing.
                Logger.logE("34234242", s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        // getJSONArray throws if numbers, or data below, is missing; the catch
                        // then drops everything and the view is not called.
                        JSONArray arrayNumber = jsonObject.getJSONArray("numbers");
                        for (int a = 0; a < arrayNumber.length(); a++) {
                            String numbers = arrayNumber.getString(a);
                            orderNumbers.add(numbers);
                        }

                        // For each order, the code appends one OrderTitle, then one Order for each
                        // goods_list entry, then one List<OrderButtom>. For example, two orders
                        // with 3 goods and 1 good give 1+3+1 + 1+1+1 = 8 entries, so the view must
                        // tell rows apart by type.
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            OrderTitle title = new OrderTitle();
                            JSONObject obj = array.getJSONObject(i);
                            title.setId(obj.optInt("id"));
                            title.setUid(obj.optInt("uid"));
                            title.setS_uid(obj.optInt("s_uid"));
                            // is_pay, step and add_time use get* and are required, so one order
                            // lacking them aborts the whole page; the opt* fields fall back to
                            // defaults when absent.
                            title.setIs_pay(obj.getInt("is_pay"));
                            title.setPay_type(obj.optInt("pay_type"));
                            title.setState(obj.getString("step"));
                            title.setTime(obj.getString("add_time"));
                            title.setOrder_sn(obj.optString("order_sn"));
                            title.setStep_color(obj.optString("step_color"));
                            orderContent.add(title);
                            // goods_list is required, but an empty array still yields a title row
                            // and a button row for the order.
                            JSONArray goods_list = obj.getJSONArray("goods_list");
                            for (int x = 0; x < goods_list.length(); x++) {
                                Order order = new Order();
                                JSONObject js = goods_list.getJSONObject(x);
                                order.setId(js.getInt("order_id"));
                                order.setName(js.getString("goods_name"));
                                order.setUrl(js.getString("img"));
                                order.setPrice(js.optString("goods_price"));
                                order.setCount(js.optString("goods_number"));
                                order.setAttr_value(js.optString("attr_value"));
                                order.setIs_comment(js.optInt("is_comment"));
                                orderContent.add(order);
                            }
                            List<OrderButtom> orderButtoms = new ArrayList<>();
                            OrderButtom buttom1 = new OrderButtom();
                            // objt is the same array element as obj, fetched again, so both read
                            // the same order object.
                            JSONObject objt = array.getJSONObject(i);
                            buttom1.setTime(objt.getString("add_time"));
                            // z_prices is kept as the server's string and is not parsed into a
                            // number.
                            buttom1.setPrices(objt.getString("z_prices"));
                            JSONArray btn = obj.getJSONArray("btn");
                            List<OrderButtom.buttom> btnList = new ArrayList<>();
                            for (int j = 0; j < btn.length(); j++) {
                                OrderButtom.buttom btm = new OrderButtom.buttom();
                                JSONObject obje = btn.getJSONObject(j);
                                btm.setColor(obje.getString("color"));
                                // A button labelled 确认订单 is shown as 确认订单并打印; any other lang value
                                // is passed through unchanged, and a missing lang throws.
                                if (obje.getString("lang").equals("确认订单")) {
                                    btm.setName("确认订单并打印");
                                } else {
                                    btm.setName(obje.getString("lang"));
                                }
                                btm.setUrl(obje.getString("url"));
                                btm.setId(obje.getInt("btn_id"));
                                // Each button gets the parent order's id as a string, read with
                                // getString, while the title uses optInt for the same field, so a
                                // missing id fails here and not there.
                                btm.setOrder_id(objt.getString("id"));
                                btnList.add(btm);
                            }
                            buttom1.setButtom(btnList);
                            // The wrapper list always holds exactly one OrderButtom for each
                            // order, carrying the order time, the total price and all of its
                            // buttons.
                            orderButtoms.add(buttom1);
                            orderContent.add(orderButtoms);
                        }
                        // Called once, only after every order has parsed; any JSONException above
                        // skips this call and leaves the view unchanged.
                        orderListView.onResult(orderContent, orderNumbers);
                    } else if (-1 == status) {
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, msg);
                    }
                } catch (JSONException e) {
                    // Malformed or incomplete JSON is only logged, and any partly filled lists are
                    // discarded with the callback.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same parsing as the seven-argument overload, but forwards order_num, mobile and
     * date to the model as extra filters.
     */
    public void getOrderList(final Context context, int uid, String key, int status, int is_pay, int shop_status, int page, String order_num, String mobile, String date) {
        final List<Object> orderContent = new ArrayList<>();
        final List<String> orderNumbers = new ArrayList<>();
        orderModel.getGoodsList(context, uid, key, status, is_pay, shop_status, page, order_num, mobile, date, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.logE("34234242", s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        JSONArray arrayNumber = jsonObject.getJSONArray("numbers");
                        for (int a = 0; a < arrayNumber.length(); a++) {
                            String numbers = arrayNumber.getString(a);
                            orderNumbers.add(numbers);
                        }

                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            OrderTitle title = new OrderTitle();
                            JSONObject obj = array.getJSONObject(i);
                            title.setId(obj.optInt("id"));
                            // Unlike the seven-argument overload, order_num is required here, so
                            // an order without it aborts parsing of the whole page.
                            title.setOrder_num(obj.getString("order_num"));
                            title.setUid(obj.optInt("uid"));
                            title.setS_uid(obj.optInt("s_uid"));
                            title.setIs_pay(obj.getInt("is_pay"));
                            title.setPay_type(obj.optInt("pay_type"));
                            title.setState(obj.getString("step"));
                            title.setTime(obj.getString("add_time"));
                            title.setOrder_sn(obj.optString("order_sn"));
                            title.setStep_color(obj.optString("step_color"));
                            orderContent.add(title);
                            JSONArray goods_list = obj.getJSONArray("goods_list");

                            for (int x = 0; x < goods_list.length(); x++) {
                                Order order = new Order();
                                JSONObject js = goods_list.getJSONObject(x);
                                order.setId(js.getInt("order_id"));
                                order.setName(js.getString("goods_name"));
                                order.setUrl(js.getString("img"));
                                order.setPrice(js.optString("goods_price"));
                                order.setCount(js.optString("goods_number"));
                                order.setAttr_value(js.optString("attr_value"));
                                order.setIs_comment(js.optInt("is_comment"));
                                orderContent.add(order);
                            }
                            List<OrderButtom> orderButtoms = new ArrayList<>();
                            OrderButtom buttom1 = new OrderButtom();
                            JSONObject objt = array.getJSONObject(i);
                            buttom1.setTime(objt.getString("add_time"));
                            buttom1.setPrices(objt.getString("z_prices"));
                            JSONArray btn = obj.getJSONArray("btn");
                            List<OrderButtom.buttom> btnList = new ArrayList<>();
                            for (int j = 0; j < btn.length(); j++) {
                                OrderButtom.buttom btm = new OrderButtom.buttom();
                                JSONObject obje = btn.getJSONObject(j);
                                btm.setColor(obje.getString("color"));
                                // Applies the same relabelling of 确认订单 as the seven-argument
                                // overload; other labels pass through unchanged.
                                if (obje.getString("lang").equals("确认订单")) {
                                    btm.setName("确认订单并打印");
                                } else {
                                    btm.setName(obje.getString("lang"));
                                }
                                btm.setUrl(obje.getString("url"));
                                btm.setId(obje.getInt("btn_id"));
                                btm.setOrder_id(objt.getString("id"));
                                btnList.add(btm);
                            }
                            buttom1.setButtom(btnList);
                            orderButtoms.add(buttom1);
                            orderContent.add(orderButtoms);
                        }
                        // The view receives the same list shape as from the seven-argument
                        // overload, with title rows now also carrying order_num.
                        orderListView.onResult(orderContent, orderNumbers);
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

    /**
     * Identical to the ten-argument getOrderList, except that StringDialogCallback is built
     * without a context.
     */
    public void getOrderListWithOutProgress(final Context context, int uid, String key, int status, int is_pay, int shop_status, int page, String order_num, String mobile, String date) {
        final List<Object> orderContent = new ArrayList<>();
        final List<String> orderNumbers = new ArrayList<>();
        orderModel.getGoodsList(context, uid, key, status, is_pay, shop_status, page, order_num, mobile, date, new StringDialogCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.logE("34234242", s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        JSONArray arrayNumber = jsonObject.getJSONArray("numbers");
                        for (int a = 0; a < arrayNumber.length(); a++) {
                            String numbers = arrayNumber.getString(a);
                            orderNumbers.add(numbers);
                        }

                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            OrderTitle title = new OrderTitle();
                            JSONObject obj = array.getJSONObject(i);
                            title.setId(obj.optInt("id"));
                            // order_num is required here as well, matching the ten-argument
                            // overload rather than the seven-argument one.
                            title.setOrder_num(obj.getString("order_num"));
                            title.setUid(obj.optInt("uid"));
                            title.setS_uid(obj.optInt("s_uid"));
                            title.setIs_pay(obj.getInt("is_pay"));
                            title.setPay_type(obj.optInt("pay_type"));
                            title.setState(obj.getString("step"));
                            title.setTime(obj.getString("add_time"));
                            title.setOrder_sn(obj.optString("order_sn"));
                            title.setStep_color(obj.optString("step_color"));
                            orderContent.add(title);
                            JSONArray goods_list = obj.getJSONArray("goods_list");
                            for (int x = 0; x < goods_list.length(); x++) {
                                Order order = new Order();
                                JSONObject js = goods_list.getJSONObject(x);
                                order.setId(js.getInt("order_id"));
                                order.setName(js.getString("goods_name"));
                                order.setUrl(js.getString("img"));
                                order.setPrice(js.optString("goods_price"));
                                order.setCount(js.optString("goods_number"));
                                order.setAttr_value(js.optString("attr_value"));
                                order.setIs_comment(js.optInt("is_comment"));
                                orderContent.add(order);
                            }
                            List<OrderButtom> orderButtoms = new ArrayList<>();
                            OrderButtom buttom1 = new OrderButtom();
                            JSONObject objt = array.getJSONObject(i);
                            buttom1.setTime(objt.getString("add_time"));
                            buttom1.setPrices(objt.getString("z_prices"));
                            JSONArray btn = obj.getJSONArray("btn");
                            List<OrderButtom.buttom> btnList = new ArrayList<>();
                            for (int j = 0; j < btn.length(); j++) {
                                OrderButtom.buttom btm = new OrderButtom.buttom();
                                JSONObject obje = btn.getJSONObject(j);
                                btm.setColor(obje.getString("color"));
                                if (obje.getString("lang").equals("确认订单")) {
                                    btm.setName("确认订单并打印");
                                } else {
                                    btm.setName(obje.getString("lang"));
                                }
                                btm.setUrl(obje.getString("url"));
                                btm.setId(obje.getInt("btn_id"));
                                btm.setOrder_id(objt.getString("id"));
                                btnList.add(btm);
                            }
                            buttom1.setButtom(btnList);
                            orderButtoms.add(buttom1);
                            orderContent.add(orderButtoms);
                        }
                        // Results go to the same onResult as getOrderList, with the same list
                        // shape, so the view cannot tell which method produced them.
                        orderListView.onResult(orderContent, orderNumbers);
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
