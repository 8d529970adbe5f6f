/*
 * Uploads and fetches the shop's photo set through OKGOUtils.OKGOPost. Each reply is wrapped in an
 * MStringCallback that is also given the view, and success is reported to GoodsDetailsView.
 * Instances come only from newInstance, each tied to one view and Context that both requests
 * reuse.
 */
package com.branetra.zhwmseller.presenter.goodsmanage;

import android.content.Context;
import android.util.Log;

import com.branetra.zhwmseller.callback.GsonUtils;
import com.branetra.zhwmseller.callback.MStringCallback;
import com.branetra.zhwmseller.callback.OKGOUtils;
import com.branetra.zhwmseller.entity.GoodsImageBean;
import com.branetra.zhwmseller.view.goodsmanage.GoodsDetailsView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsPresenter {

    // 总View
    private GoodsDetailsView mView;

    // 总Context
    private Context mContext;

    private OKGOUtils okgoUtils;

    /**
     * Private, so callers must go through newInstance. Each presenter gets its own OKGOUtils.
     */
    private GoodsDetailsPresenter(GoodsDetailsView mView,Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * 创建新的实例
     *
     * @param mView
     * @param mContext
     * @return
     */
    public static synchronized GoodsDetailsPresenter newInstance(GoodsDetailsView mView, Context mContext){
        // Returns a new presenter on every call, so the synchronized modifier does not make one
        // shared instance.
        return new GoodsDetailsPresenter(mView,mContext);
    }

    /**
     * 保存菜谱照片
     *
     * @param user_id
     * @param key
     * @param shop_id
     * @param ids
     * @param files
     */
    public void savePhoto(int user_id, String key,int shop_id,String ids,List<File> files){
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("shop_id", shop_id);
        params.put("ids", ids);
        // Each file becomes a numbered part starting at 1, so three files are sent as img_1, img_2
        // and img_3. files must be non-null; an empty list sends only the four plain fields.
        for (int i = 0;i<files.size();i++){
            params.put("img_"+(i+1),files.get(i));
            Log.e("savePhoto","img_"+(i+1)+"             "+files.get(i).getPath());
        }

        // The "save_photo" string is passed along with the request. On success only
        // saveInfoSuccess is called, and the reply body is not read.
        okgoUtils.OKGOPost("https://www.seller-api.example/app.php/member/goodsphoto/", mContext, "save_photo", params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject json) {
                mView.saveInfoSuccess();
            }
        }));
    }

    /**
     * 获取菜谱照片
     *
     * @param user_id
     * @param key
     * @param shop_id
     */
    public void getPhoto(int user_id, String key,int shop_id ){
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("shop_id", shop_id);

        okgoUtils.OKGOPost("https://www.seller-api.example/app.php/member/goodsPhotoList/", mContext, "get_photo", params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // getString throws JSONException when "data" is absent; that is caught below,
                    // so setPhoto is then not called. Otherwise the JSON array is mapped to a
                    // GoodsImageBean list through the TypeToken.
                    List<GoodsImageBean> backLcations = (List<GoodsImageBean>) GsonUtils.fromJson(json.getString("data"), new TypeToken<List<GoodsImageBean>>() {}.getType());
                    mView.setPhoto(backLcations);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
