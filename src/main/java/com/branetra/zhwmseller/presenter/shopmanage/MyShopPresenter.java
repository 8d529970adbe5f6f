/*
 * Connects the shop-management screen to MyShopModel for shop info, logo, store title, photos and
 * coupon settings. Each public method passes its arguments to one model call, and the callback
 * reads "status" and "message" from the JSON body. Depending on the status, it toasts the message,
 * calls AppUtils.reLogin, or pushes results to IMyshopView. Each method handles status codes in
 * its own way, so the same code can lead to different view calls. The methods share only the view
 * and model fields set in the constructor, and each call stands on its own.
 */
package com.branetra.zhwmseller.presenter.shopmanage;

import android.content.Context;
import android.util.Log;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.CouponSettingBean;
import com.branetra.zhwmseller.entity.MyShopBean;
import com.branetra.zhwmseller.model.shopmanage.IMyshopModel;
import com.branetra.zhwmseller.model.shopmanage.MyShopModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.shopmanage.IMyshopView;
import com.branetra.zhwmseller.view.shopmanage.MyShopActivity;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyShopPresenter extends BasePresenter{
    /**
     * Receives every result from this presenter; it is set once and used from the async callbacks.
     */
    private IMyshopView myshopView;
    private IMyshopModel myshopModel;

    public MyShopPresenter(IMyshopView myshopView) {
        this.myshopView = myshopView;
        myshopModel=new MyShopModel();
    }

    /**
     * Uploads the logo file. Only the server's message is toasted; the status is ignored and the
     * view is not notified.
     */
    public void editerMyAvator(final Context context, int uid, String token, String type, File logo) {
        myshopModel.editerMyAvator(context, uid, token, type, logo, new StringDialogCallback(context){
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    JSONObject js=new JSONObject(s);
                    String msg=js.optString("message");
                    WinToast.toast(context,msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    public void editerMyStore(final Context context, int uid, String token, String type, String title) {
        // Unlike most methods here, this one uses a plain StringCallback rather than
        // StringDialogCallback.
        myshopModel.editerMyStore(context, uid, token, type, title, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    JSONObject js=new JSONObject(s);
                    int status=js.optInt("status");
                    String msg=js.optString("message");
                    // Statuses 1, -1 and 0 each reach onResult, with -1 calling reLogin first and
                    // 0 also toasting. Any other status is dropped with no view call.
                    if(status==1){
                        myshopView.onResult(status);
                    }else if(status==-1){
                        AppUtils.reLogin(context);
                        myshopView.onResult(status);
                    }else if(status==0){
                        myshopView.onResult(status);
                        WinToast.toast(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * This request is keyed by id and sign instead of the uid and token used by the other methods.
     */
    public void getMyshopInfo(final Context context, int id, String sign) {
        myshopModel.getMyShopInfo(context, id, sign, new StringDialogCallback(context){
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    JSONObject js=new JSONObject(s);
                    int status=js.optInt("status");
                    String msg=js.optString("message");
                    // The "data" field is read as a string and mapped by Gson onto
                    // MyShopBean.DataBean. onMyShopInfo receives it before onResult(1).
                    if(status==1){
                        String data=js.optString("data");
                        Gson gson=new Gson();
                        MyShopBean.DataBean result= gson.fromJson(data, MyShopBean.DataBean.class);
                        myshopView.onMyShopInfo(result);
                        myshopView.onResult(status);
                    }else if(status==0){
                        WinToast.toast(context,msg);
                    }else{
                        myshopView.onResult(status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends the ids string together with the file list. The reply message is toasted whatever the
     * status, and the view is not notified.
     */
    public void doSaveImage(final Context context, int uid, String token, String ids, final ArrayList<File> getPicture) {
        myshopModel.editerPicture(context, uid, token, ids, getPicture, new StringDialogCallback(context){
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    JSONObject js=new JSONObject(s);
                    int status=js.optInt("status");
                    String msg=js.optString("message");
                    WinToast.toast(context,msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Needs a MyShopActivity rather than any Context.
     */
    public void getPhotoList(final MyShopActivity context, int uid, String token) {
        myshopModel.getPicture(context, uid, token, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                // Logs the response object, not the body string s.
                Log.i("photoList", "onSuccess: "+response);
                try {
                    JSONObject js=new JSONObject(s);
                    int status=js.optInt("status");
                    String msg=js.optString("message");
                    if(status==1){
                         // optJSONArray gives null when "data" is missing or not an array, and
                         // that case is treated as an empty photo list.
                         JSONArray arr=js.optJSONArray("data");
                         if(arr==null) arr=new JSONArray();
                         ArrayList<ImageItem> imageItem=new ArrayList<>();
                        // Each entry becomes an ImageItem, with url as path and id as name. A
                        // missing "id" makes getString throw; the empty catch then swallows it,
                        // and photoLit is never called, not even with the items already built.
                        for(int i=0;i<arr.length();i++){
                            JSONObject jsObj=arr.getJSONObject(i);
                            ImageItem item=new ImageItem();
                            item.path=jsObj.optString("url");
                            item.name=jsObj.getString("id");
                            // marks the image as a remote one
                            item.mimeType="net";
                            imageItem.add(item);
                        }
                        // Reached only for status 1, and the list may be empty. Any other status
                        // leaves the view untouched.
                        myshopView.photoLit(imageItem);
                    }
                } catch (JSONException e) {

                }
            }


            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * idss must not be null, because endsWith is called on it.
     */
    public void doPic(final Context context, int uid, String token, final ArrayList<File> pic,String idss) {
        // drop the trailing separator from the id list
        if(idss.endsWith(",")){
            // Only one trailing comma is removed; for example, "3,7," becomes "3,7", but "3,7,,"
            // becomes "3,7,".
            idss=idss.substring(0,idss.length()-1);
        }
        myshopModel.doPictuer(context, uid, token, pic,idss, new StringDialogCallback(context){
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                Log.i("photoList", "添加onSuccess: "+s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int status=jsonObject.optInt("status");
                    String msg=jsonObject.optString("message");
                    // Only status 1 reaches onPicSuccess. Status -1 calls reLogin without a toast,
                    // and every other status shows the server's message.
                    if(status==1){
                        WinToast.toast(context, msg);
                        myshopView.onPicSuccess(status);
                    }else if(status==-1){
                        AppUtils.reLogin(context);
                    }else {
                        WinToast.toast(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // Logs the failing response and exception before the base callback handles the
                // error.
                Log.i("photo_list", "添加 onError: "+response +"  e:"+e.toString());
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Fetches the saved coupon settings, which the view receives through onCouponResult.
     */
    public void queryCoupon(final Context context, int uid, String token) {
        myshopModel.queryCoupon(context, uid, token, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                Log.i("查询优惠", "onSuccess: "+response);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int status=jsonObject.optInt("status");
                    String message=jsonObject.optString("message");
                    // For status 1, "data" is mapped by Gson onto CouponSettingBean.DataBean and
                    // handed to the view. Status -1 calls reLogin, and any other status is
                    // toasted.
                    if(status==1){
                       String data=jsonObject.optString("data");
                        Gson gson=new Gson();
                        CouponSettingBean.DataBean result = gson.fromJson(data, CouponSettingBean.DataBean.class);
                        myshopView.onCouponResult(result);
                    }else if(status==-1){
                        AppUtils.reLogin(context);
                    }else {
                        WinToast.toast(context,message);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, so the view receives no coupon
                    // data.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // Failure handling is left to the base callback, and this presenter does not
                // notify the view.
                super.onError(call, response, e);
            }
        });
    }
}
