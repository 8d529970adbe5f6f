package com.branetra.zhwmseller.presenter.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.MaterislModel;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.model.material.IMaterialDetailModel;
import com.branetra.zhwmseller.model.material.MaterialDetailModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.material.IMateriaDetailView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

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

    public void getMaterialDetails(final Context context, int uid, String id) {
        detailModel.getGoodsDetail(context, uid, id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String data = getData(context, s);
                if (data != null) {
                    detailView.onDetailsResult(new Gson().fromJson(data, MaterislModel.DataBean.class));
                }
            }
        });
    }

    public void addShoppingCar(final Context context, int uid, String key, String goods_id, int number, String attr_id) {
        detailModel.addShoppingCar(context, uid, key, goods_id, number, attr_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (getData(context, s) != null) {
                    detailView.onAddShoppingCarSuccess();
                }
            }
        });
    }

    public void buyNow(final Context context, int uid, String key, String goods_id, int number, String attr_id) {
        detailModel.buyNow(context, uid, key, goods_id, number, attr_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String data = getData(context, s);
                if (data != null) {
                    detailView.onOrderInfoResult(new Gson().fromJson(data, SubmitOrderBean.DataBean.class));
                }
            }
        });
    }

    /**
     * status 1 返回 data 的文本；-1 重新登录，其他提示 message，都返回 null
     */
    private String getData(Context context, String s) {
        try {
            JSONObject js = new JSONObject(s);
            int status = js.optInt("status");
            if (status == 1) {
                return js.optString("data");
            } else if (status == -1) {
                AppUtils.reLogin(context);
            } else {
                WinToast.toast(context, js.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
