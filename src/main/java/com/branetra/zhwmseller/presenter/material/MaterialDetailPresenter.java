/*
 * Serves the supply goods detail screen through the model created in the constructor and calls
 * back the IMateriaDetailView given there. Each of the three calls sends one request and calls the
 * view only when status is 1. A failed request therefore produces no view callback at all.
 */
package com.branetra.zhwmseller.presenter.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.MaterislModel;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.model.material.IMaterialDetailModel;
import com.branetra.zhwmseller.model.material.MaterialDetailModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.view.material.IMateriaDetailView;
import com.google.gson.Gson;


import okhttp3.Call;
import okhttp3.Response;

/**
 * 耗材商品详情的 presenter
 * 1.获取商品详情  2.加入购物车  3.立即购买（返回待确认的订单）
 */
public class MaterialDetailPresenter extends BasePresenter {

    private IMateriaDetailView detailView;
    private IMaterialDetailModel detailModel;

    public MaterialDetailPresenter(IMateriaDetailView view) {
        detailView = view;
        detailModel = new MaterialDetailModel();
    }

    /**
     * Unlike the other two calls, this one sends no key, only uid and the goods id.
     */
    public void getMaterialDetails(final Context context, int uid, String id) {
        detailModel.getGoodsDetail(context, uid, id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (status(context, s) == 1) {
                    detailView.onDetailsResult(new Gson().fromJson(data(s), MaterislModel.DataBean.class));
                }
            }
        });
    }

    /**
     * number and attr_id are passed on as given, with no check here.
     */
    public void addShoppingCar(final Context context, int uid, String key, String goods_id, int number, String attr_id) {
        detailModel.addShoppingCar(context, uid, key, goods_id, number, attr_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (status(context, s) == 1) {
                    detailView.onAddShoppingCarSuccess();
                }
            }
        });
    }

    /**
     * Buying now does not place the order. The reply is a pending order (address, total and
     * goods), parsed from data(s) as SubmitOrderBean.DataBean for the view to confirm.
     */
    public void buyNow(final Context context, int uid, String key, String goods_id, int number, String attr_id) {
        detailModel.buyNow(context, uid, key, goods_id, number, attr_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (status(context, s) == 1) {
                    detailView.onOrderInfoResult(new Gson().fromJson(data(s), SubmitOrderBean.DataBean.class));
                }
            }
        });
    }
}
