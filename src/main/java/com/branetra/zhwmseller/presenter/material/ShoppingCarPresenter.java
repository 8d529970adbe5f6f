/*
 * Drives the shopping cart screen. It loads the cart, builds the order preview for the selected
 * goods, deletes a cart row and adds goods, each through IShoppingCarModel with a callback that
 * reads the JSON "status". Results reach the IShoppingCarView only on status 1. Status -1 calls
 * AppUtils.reLogin in every request but the cart load, and other statuses toast the server message
 * there as well. The cart load ignores every non-1 status without any toast or view call.
 */
package com.branetra.zhwmseller.presenter.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.ShoppingCarInfo;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.model.material.IShoppingCarModel;
import com.branetra.zhwmseller.model.material.ShoppingCarModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.material.IShoppingCarView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车的 presendter
 * 1.获得购物车的数据
 * 2.获得选中商品 生成订单的解码数据
 */

public class ShoppingCarPresenter extends BasePresenter {

    private IShoppingCarView carView;
    private IShoppingCarModel carModel;

    public ShoppingCarPresenter(IShoppingCarView view) {
        carView = view;
        carModel = new ShoppingCarModel();
    }

    // 获取购物车的信息
    public void getShoppingCarInfo(Context context, int uid, String key) {
        // Only status 1 produces a view call; any other status, including -1, ends the callback
        // with nothing shown.
        carModel.getShoppingCarInfo(context, uid, key, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);
                    int status = js.optInt("status");
                    String msg = js.optString("message");
                    if (status == 1) {
                        String data = js.optString("data");

                        Gson gson = new Gson();
                        // The "data" object is taken out as JSON text and mapped on its own, so
                        // ShoppingCarInfo.DataBean describes only that inner object.
                        ShoppingCarInfo.DataBean info = gson.fromJson(data, ShoppingCarInfo.DataBean.class);

                        carView.onShoppingCarInfo(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    // 获取选中的商品的详细信息 生成订单的页面
    public void getOrderInfo(final Context context, int uid, String key, String goods_id) {
        // The check runs before any request, so a null or empty id list shows a toast and never
        // reaches the network.
        if (goods_id == null || goods_id.equals("")) {
            WinToast.toast(context, "亲~ 还没选中商品");
        } else {
            // Removes a single trailing comma left by joining ids, for example "3,7," becomes
            // "3,7"; "3,," would still keep one comma.
            if (goods_id.endsWith(",")) {
                goods_id = goods_id.substring(0, goods_id.length() - 1);
            }

            // Sends the trimmed goods_id, since the parameter was reassigned above.
            carModel.getGoodsInfo(context, uid, key, goods_id, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int status = json.optInt("status");
                        String message = json.optString("message");
                        if (status == 1) {
                            String data = json.optString("data");

                            Gson gson = new Gson();
                            SubmitOrderBean.DataBean order = gson.fromJson(data, SubmitOrderBean.DataBean.class);

                            // The order preview bean is parsed from "data" alone, like the cart
                            // info.
                            carView.onOrderInfoResult(order);
                        } else if (-1 == status) {
                            AppUtils.reLogin(context);
                        } else {
                            WinToast.toast(context, message);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        }


    }

    //删除购物车里面的物品
    public void deleteShoppingCar(final Context context, int uid, String key, String rec_id, final int pos) {
        // pos is never sent to the server; it is final so the callback can give it back to
        // onDeleteResult and the view knows which row to remove.
        carModel.deleteGoodsInfo(context, uid, key, rec_id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);
                    int status = js.optInt("status");
                    String message = js.optString("message");
                    if (status == 1) {
                        carView.onDeleteResult(pos);
                    } else if (status == -1) {
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //添加商品到购物车
    public void addShoppingCar(final Context context, int uid, String key, String shop_id,
                               int number, String attr_id) {
        // Uses a plain StringCallback rather than StringDialogCallback, and the delete request
        // does the same.
        carModel.addShoppingCar(context, uid, key, shop_id, number, attr_id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);
                    int status = js.optInt("status");
                    String message = js.optString("message");
                    // A successful add leaves the view untouched, so the screen gets no callback
                    // for it.
                    if (status == 1) {
                        // 添加成功, 无需处理
                    } else if (-1 == status) {
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Passes failures to StringCallback's default onError; no toast or view call is
                // made here.
                super.onError(call, response, e);
            }
        });
    }
}
