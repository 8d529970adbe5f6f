/*
 * Manages goods categories through a GoodsModel held as IGoodsModel, reporting to the
 * IGoodsTypeView from the constructor. It loads category info and the category list, adds or edits
 * a category, and deletes one. Replies are read with org.json or mapped straight to TypeBean with
 * Gson. The methods read status differently: the info request uses 1, -1 and other; adding treats
 * any non-negative value as a result to show and negatives as a relogin; deletion treats 1 as
 * success, 0 as a message and anything else as a relogin. Several of these paths feed onStatus and
 * onEditerResult, so the view sees statuses from more than one request through the same callbacks.
 */
package com.branetra.zhwmseller.presenter.goodsmanage;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.model.goodsmanage.GoodsModel;
import com.branetra.zhwmseller.model.goodsmanage.IGoodsModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.goodsmanage.IGoodsTypeView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPresenter extends BasePresenter {
    public static final String TAG = "编辑分类";

    private IGoodsTypeView goodsView;

    private IGoodsModel goodsModel;

    public GoodsPresenter(IGoodsTypeView goodsView) {
        this.goodsView = goodsView;
        goodsModel = new GoodsModel();
    }

    /**
     * 商品分类信息返回的数据
     * @param context
     * @param uid
     * @param key
     * @param tid
     */
    public void getGoodsTypeInfo(Context context, int uid, String key, int tid) {
        goodsModel.getGoodsTypeInfo(context, uid, key, tid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.optString("message");
                    int status = jsonObject.optInt("status");
                    // Same 1, -1 and other split as the category requests of the other presenters;
                    // the whole reply is mapped to TypeBean.
                    if (status == 1) {
                        Gson g = new Gson();
                        TypeBean result = g.fromJson(s, TypeBean.class);
                        goodsView.onTypeResult(result);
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
     * 添加商品类别
     * @param context
     * @param uid
     * @param key
     * @param shopId
     * @param addIds
     * @param editorIds
     * @param type_name 类别名称
     * @param status
     */
    public void addGoodsType(Context context, int uid, String key, int shopId, int addIds, int editorIds, String type_name, int status) {
        // A negative id means no category was chosen. For example, addIds 3 with editorIds -1 is
        // rejected with the choose-category toast, while 0 passes.
        if (editorIds < 0 || addIds < 0){
            WinToast.toast(context,"请选择分类");
        }else if (TextUtils.isEmpty(type_name)){
            WinToast.toast(context,"请输入标题");
        }else {
            // The status parameter is sent with the request. Inside the callback, a local of the
            // same name holds the server's reply status instead.
            goodsModel.etiterGoodsType(context, uid, key, shopId,addIds, editorIds,type_name,status, new StringDialogCallback(context){

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        // Any status of 0 or more, failure messages included, is toasted and
                        // passed to both onEditerResult and onStatus. For example, a reply with
                        // status 0 still reaches the view as 0.
                        if (status >= 0) {
                            WinToast.toast(context,message);
                            goodsView.onEditerResult(status);
                            goodsView.onStatus(status);
                        }else {
                            // Only negative statuses reach the relogin, and the view is not
                            // notified in that case.
                            AppUtils.reLogin(context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取商品分类列表
     * @param context
     * @param tid 分类id
     * @param from
     */
    public void getType(Context context, int tid, int from) {
        goodsModel.getGoodsType(context, tid, from, new StringDialogCallback(context){
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // This request skips org.json and parses with Gson directly. A syntax error, or a
                // null result such as from an empty body, ends the callback without touching the
                // view.
                Gson gson = new Gson();
                TypeBean result;
                try {
                    result = gson.fromJson(s, TypeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                if (result == null) {
                    return;
                }

                // The view receives the result before the status is checked, so even a -1 reply
                // reaches onTypeResult. A -1 reply then also reports onStatus and triggers the
                // relogin.
                goodsView.onTypeResult(result);

                if (result.getStatus() == -1){
                    goodsView.onStatus(result.getStatus());
                    AppUtils.reLogin(context);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * 删除商品分类
     * @param context
     * @param uid
     * @param key
     * @param type_id
     */
    public void deleteType(Context context,int uid,String key,int type_id,int pos){
        // Ids of 0 or below are rejected locally and no request is made.
        if (type_id <= 0) {
            WinToast.toast(context, "分类错误");
            return;
        }
        goodsModel.deleteType(context,uid,key,type_id,new StringDialogCallback(context){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    // pos travels only through the callback and comes back with status 1. Status
                    // 0, including a missing status read as 0 by optInt, toasts the message. Any
                    // other value triggers a relogin.
                    if (status == 1) {
                        goodsView.onDelResult(status,pos);
                    } else if(status == 0){
                        WinToast.toast(context, msg);
                    }else{
                        AppUtils.reLogin(context);
                    }
                    // These two calls run for every parsed status, after the branch above, so the
                    // view gets the status even after a relogin has started.
                    goodsView.onStatus(status);
                    goodsView.onEditerResult(status);
                } catch (JSONException e) {

                }
            }
        });
    }

}
