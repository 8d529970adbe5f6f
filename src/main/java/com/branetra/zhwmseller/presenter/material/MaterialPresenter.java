/*
 * Fetches one page of material items for a given type, category and user id through the IMaterial
 * model and gives the parsed page to the IMaterialView. The response body is read as JSON. Status
 * 1 turns the "data" object into a MaterialListBean.DataBean, and any other status toasts the
 * server message.
 */
package com.branetra.zhwmseller.presenter.material;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.MaterialListBean;
import com.branetra.zhwmseller.model.material.IMaterial;
import com.branetra.zhwmseller.model.material.MaterialModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.view.material.IMaterialView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialPresenter extends BasePresenter {

    /**
     * Typed as the IMaterial interface but always built as MaterialModel in the constructor.
     */
    private IMaterial materialModel;
    private IMaterialView materialView;

    public MaterialPresenter(IMaterialView view) {
        materialModel = new MaterialModel();
        this.materialView = view;
    }


    //获取物品数据
    public void getMaterialList(Context context, String type, int page, String cat_id, int uid) {
        // context is captured by the anonymous callback, so it must not be reassigned in this
        // method.
        materialModel.getMaterial(context, type, page, cat_id, uid, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);
                    int status = js.optInt("status");
                    String msg = js.optString("message");
                    if (status == 1) {
                        // optString returns the nested "data" object as JSON text, which Gson then
                        // maps into the page bean.
                        String data = js.optString("data");

                        Gson gson = new Gson();
                        MaterialListBean.DataBean goods = gson.fromJson(data, MaterialListBean.DataBean.class);

                        materialView.onResult(goods);
                    } else {
                        WinToast.toast(context, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 请求失败时不做处理
            @Override
            public void onError(Call call, Response response, Exception e) {
            }

        });

    }

}
