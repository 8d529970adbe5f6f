/*
 * Adds or loads a group-buy item: each public method hands its arguments to a GroupAddModle
 * request and handles the reply in an anonymous callback. Every callback parses the body as JSON
 * and branches on its "status" field. Status 1 sends the parsed result to the GroupAddView, -1
 * calls AppUtils.reLogin, and any other value toasts the server "message". The view and model are
 * set once in the constructor and shared by all calls, so results go back only to the view given
 * at construction.
 */
package com.branetra.zhwmseller.presenter.group;

import android.content.Context;
import android.util.Log;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GroupCategoryBean;
import com.branetra.zhwmseller.entity.GroupGoodsDetailsBean;
import com.branetra.zhwmseller.model.group.GroupAddModle;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.IBaseView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加拼团的presenter
 */

public class GroupAddPresenter extends BasePresenter {
    /**
     * Receives every successful result; each GroupAddView method is called only from the status 1
     * branch of the matching request.
     */
    private GroupAddView mView;
    /**
     * One model per presenter, created in the constructor, so no method needs a null check before
     * use.
     */
    private GroupAddModle mModel;
    public GroupAddPresenter(GroupAddView view){
        mView = view;
        mModel = new GroupAddModle();
    }
    // 添加拼团
    public void addGroupGoods(final Context context,String id,String category_id,
                        String icon,String name,String price,String market_price,
                        String is_limited,String quantity,String description,String detail,String images){
        // Arguments are passed to the model in the same order they arrive; on success the view
        // gets only a signal, because the reply carries nothing the caller uses.
        mModel.addGroupGoods(context,id,category_id,icon,name,price,market_price,is_limited,quantity,description,detail,images, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("loper7", "onSuccess: "+response+"  s:"+s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // If the body is not valid JSON the catch above prints the trace and returns, so
                // the branches below never run.
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                // optInt gives 0 when "status" is absent and optString gives "" when "message" is
                // absent, so a reply such as {"a":1} lands in the else branch and toasts an empty
                // text.
                if (status == 1){
                    mView.addSuccess();
                }else if (status == -1) {
                    AppUtils.reLogin(context);
                }else{
                    WinToast.toast(context,msg);
                }

            }
        });
    }

    // 获取拼团商品信息
    public void getGroupGoodsInfo(final Context context, String id){
        // This request alone builds its StringDialogCallback with no arguments; the other requests
        // here use plain StringCallback.
        mModel.getGroupGoodsInfo(context, id, new StringDialogCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1){
                    Gson gson = new Gson();
                    // Gson maps the whole body, not just "data", so GroupGoodsDetailsBean has to
                    // mirror the full reply envelope with status and message.
                    GroupGoodsDetailsBean data = gson.fromJson(s, GroupGoodsDetailsBean.class);
                    mView.setGroupGoodsInfo(data);
                }else if (status == -1) {
                    AppUtils.reLogin(context);
                }else{
                    WinToast.toast(context,msg);
                }
            }
        });
    }

    public void getCategory(final Context context){
        mModel.getCategory(context, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("loper7", "onSuccess: "+response+"  s:"+s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1){
                    Gson gson = new Gson();
                    // As with goods info, the full body is mapped and getData() pulls out the
                    // category list for the view.
                    GroupCategoryBean data = gson.fromJson(s, GroupCategoryBean.class);
                    mView.setCategory(data.getData());
                }else if (status == -1) {
                    AppUtils.reLogin(context);
                }else{
                    WinToast.toast(context,msg);
                }
            }
        });
    }


    // 上传图片
    public void addTempImgs(final Context context, File image){
        // Uploads one image file; the reply's "data" string is handed to the view as the stored
        // image path.
        mModel.addTempImgs(context, image, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1){
                    try {
                        // The body is parsed again into a new object; getString throws when "data"
                        // is missing or null, the catch swallows it, and the view is then not
                        // updated.
                        JSONObject object = new JSONObject(s);
                        // This overload always reports an empty type, while the overload below
                        // passes the caller's type so the view can tell which image slot the
                        // upload belongs to.
                        mView.setTempImage("",object.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (status == -1) {
                    AppUtils.reLogin(context);
                }else{
                    WinToast.toast(context,msg);
                }
            }
        });
    }

    // 上传图片
    public void addTempImgs(final Context context, final String type, File image){
        // type is final so the callback can still read it when the reply arrives after this method
        // has returned.
        mModel.addTempImgs(context, image, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1){
                    try {
                        JSONObject object = new JSONObject(s);
                        mView.setTempImage(type,object.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (status == -1) {
                    AppUtils.reLogin(context);
                }else{
                    WinToast.toast(context,msg);
                }
            }
        });
    }

    /**
     * Methods the screen implements to receive results; setTempImage pairs the caller's type tag
     * with the path returned by the upload.
     */
    public interface GroupAddView extends IBaseView{
        void addSuccess();
        void setCategory(List<GroupCategoryBean.DataBean> data);
        void setTempImage(String type,String path);
        void setGroupGoodsInfo(GroupGoodsDetailsBean bean);
    }
}
