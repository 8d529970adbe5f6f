/*
 * Drives the goods list: it loads a page of goods, loads the category list and deletes one item,
 * each through a GoodsListModel held as IGoodsListModel. Every reply is parsed with org.json.
 * Status 1 means success, -1 triggers AppUtils.reLogin, and other values toast the server message.
 * Results go to the IGoodsListView set in the constructor. The list request also reports failure
 * to the view by passing null, while the other two requests make no view call on failure.
 */
package com.branetra.zhwmseller.presenter.goodsmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GoodsManageEntity;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.model.goodsmanage.GoodsListModel;
import com.branetra.zhwmseller.model.goodsmanage.IGoodsListModel;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.goodsmanage.IGoodsListView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListPresenter {

    private IGoodsListModel listModel;
    private IGoodsListView goodsListView;

    public GoodsListPresenter(IGoodsListView goodsListView) {
        this.goodsListView = goodsListView;
        listModel = new GoodsListModel();
    }

    /**
     * @param context
     * @param uid
     * @param key
     * @param pager
     * @param ids        菜品类别id
     * @param key_words
     */
    public void onGoodsList(Context context, int uid, String key, int pager, String ids, int key_words) {
        // pager, ids and key_words go to the model unchanged; key_words is an int here.
        listModel.getGoodsList(context, uid, key, pager, ids, key_words, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);
                    int status = js.optInt("status");
                    String msg = js.optString("message");
                    if (status == 1) {
                        Gson gson = new Gson();
                        // The full reply string, status and message included, is mapped to
                        // GoodsManageEntity.
                        GoodsManageEntity goods = gson.fromJson(s, GoodsManageEntity.class);

                        goodsListView.onResult(goods);
                    } else {
                        // The view gets null for every status other than 1, before the relogin or
                        // the toast, so its onResult must accept null. A missing status reads as 0
                        // through optInt and also lands here.
                        goodsListView.onResult(null);
                        if (status == -1) {
                            AppUtils.reLogin(context);
                        } else {
                            WinToast.toast(context, msg);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply skips onResult entirely, so the view receives neither data
                    // nor null.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * 商品分类的网络回调
     *
     * @param context
     * @param uid
     * @param key
     * @param tid
     */
    public void onGoodsType(Context context, int uid, String key, int tid) {
        // Same status handling as the list request, but without the null notification on failure.
        listModel.getGoodsType(context, uid, key, tid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.optString("message");
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Gson g = new Gson();
                        TypeBean result = g.fromJson(s, TypeBean.class);

                        goodsListView.onTypeResult(result);
                    }else if(status == -1){
                        AppUtils.reLogin(context);
                    }else {
                        WinToast.toast(context, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除商品
     * @param context
     * @param uid 用户id
     * @param key
     * @param shopId 商品id
     */
    public void DeleteGoods(Context context, int uid, String key, String shopId,int pos) {
        // pos is not sent to the model. It is captured by the callback and only echoed back to the
        // view together with the status on success.
        listModel.deleteGoods(context,uid,key,shopId,new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);

                    int status = js.optInt("status");
                    String message = js.optString("message");
                    if (status == 1){
                        // status is always 1 at this point.
                        goodsListView.onDelete(status,pos);
                    }else if (status == -1){
                        AppUtils.reLogin(context);
                    }else{
                        WinToast.toast(context,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
