/*
 * Checks the add/edit goods form and sends it through an EditGoodsModel held as IAddGoodsModel. It
 * also loads the category list and the details of an existing item for that form. Each public
 * method gives the model a callback that parses the JSON reply with org.json, reads its integer
 * "status" and "message" fields, and reports back to the IAddGoodsView passed to the constructor.
 * Status 1 means success. In the category and detail loaders, -1 triggers AppUtils.reLogin and any
 * other value shows the message as a toast. Nothing is returned directly: every outcome arrives
 * later through the view or a toast.
 */
package com.branetra.zhwmseller.presenter.goodsmanage;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GoodsDetailsBean;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.model.goodsmanage.EditGoodsModel;
import com.branetra.zhwmseller.model.goodsmanage.IAddGoodsModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.view.goodsmanage.IAddGoodsView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGoodsPresenter extends BasePresenter {

    /**
     * Receives every parsed result. It is set once in the constructor and then used from the
     * network callbacks.
     */
    private IAddGoodsView goodsView;

    private IAddGoodsModel goodsModel;

    public AddGoodsPresenter(IAddGoodsView goodsView) {
        this.goodsView = goodsView;
        goodsModel = new EditGoodsModel();
    }

    /**
     * 添加商品获取相关信息
     * @param context
     * @param uid
     * @param key
     * @param goodsId 商品id，为空时表示新增商品
     * @param goodsName 商品名称
     * @param typeId 商品类别id
     * @param photoPath 新增商品的图片
     * @param is_hot
     * @param price 商品价格
     * @param unit
     * @param oldPhoto 编辑商品时已有的图片
     * @param files
     * @param desc
     * @param lunch_box
     */
    public void onAddGoods(Context context, int uid, String key, String goodsId, String goodsName, String typeId, ArrayList<File> photoPath, int is_hot, String price,
                           String unit, String oldPhoto, List<File> files,String desc,String lunch_box,String delAttrs) {
        // A null or empty goodsId means a new item, which needs at least one new photo in
        // photoPath, so photoPath must then be non-null. A non-empty goodsId means an edit, which
        // needs a non-empty oldPhoto string instead, so an edit may pass an empty photoPath.
        if (goodsId == null || goodsId.equals("")){
            if (photoPath.size() == 0){
                WinToast.toast(context,"请添加图片");
                return;
            }
        }else {
            if (TextUtils.isEmpty(oldPhoto)) {
                WinToast.toast(context, "请添加图片");
                return;
            }
        }
        // The checks run in a fixed order and only the first failure is toasted, with no request
        // sent. For example, a name of "Rice" with a price of "" stops at the price message, and a
        // price rejected by Utils.isPrice stops before the category check.
        if (TextUtils.isEmpty(goodsName)){
            WinToast.toast(context, "商品名称不能为空");
        } else if (TextUtils.isEmpty(price)){
            WinToast.toast(context, "商品价格不能为空");
        } else if(!Utils.isPrice(price)){
            WinToast.toast(context, "请输入正确的价格");
        }else if (TextUtils.isEmpty(typeId)){
            WinToast.toast(context,"请选择分类");
        }else {
            // Reached only when every check passed. All form values go to the model unchanged,
            // including delAttrs, which this method never inspects.
            goodsModel.AddGoods(context, uid,
                    key, goodsId,goodsName, typeId,photoPath,
                    is_hot, price,
                    unit, oldPhoto,files,desc,lunch_box,delAttrs,new StringDialogCallback(context){

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // optInt yields 0 when "status" is missing or not numeric, so such
                                // a reply counts as a failure.
                                int status = jsonObject.optInt("status");
                                String msg = jsonObject.optString("message");

                                // Only status 1 notifies the view, but the server message below is
                                // toasted for every status, success included. Unlike the other two
                                // requests in this class, -1 does not trigger reLogin here.
                                if (status == 1){
                                    goodsView.onResult(status);
                                }
                                WinToast.toast(context,msg);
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


    /**
     * 商品分类的网络回调
     * @param context
     * @param uid
     * @param key
     * @param tid
     */
    public void getGooodsType(Context context, int uid, String key, int tid) {
        // Uses a plain StringCallback, not the StringDialogCallback used by the other two requests
        // in this class.
        goodsModel.getGooodsType(context, uid, key, tid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.optString("message");
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Gson g = new Gson();
                        // The whole reply, not a nested field, is mapped to TypeBean.
                        TypeBean result = g.fromJson(s, TypeBean.class);

                        goodsView.onGoodsType(result);
                    }else if(status == -1){
                        // A status of -1 sends the user to log in again instead of showing the
                        // message.
                        AppUtils.reLogin(context);
                    }else {
                        WinToast.toast(context, msg);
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

    /**
     * 获取商品详情
     * @param context
     * @param uid
     * @param key
     * @param goodsId
     */
    public void getGoodsDetails(Context context, int uid, String key,String goodsId) {
        goodsModel.getGoodsDetails(context,uid,key,goodsId,new StringDialogCallback(context){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);

                    int status = js.optInt("status");
                    String msg = js.optString("message");
                    if (status == 1){
                        // Only the "data" field is deserialized, straight into the nested
                        // DataBean, unlike the category request, which maps the whole reply.
                        String data = js.optString("data");
                        Gson gson = new Gson();

                        GoodsDetailsBean.DataBean result = gson.fromJson(data,GoodsDetailsBean.DataBean.class);

                        goodsView.onGoodsDetails(result);
                    }else if (status == -1){
                        AppUtils.reLogin(context);
                    }else {
                        WinToast.toast(context,msg);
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
