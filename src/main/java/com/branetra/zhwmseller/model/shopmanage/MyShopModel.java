/*
 * Builds the shop-management requests on top of BaseModel. Reads go through getRequest or
 * sendGetRequest, and edits go through sendPostRequest, each with the user id and key plus
 * call-specific fields in HttpParams. Three edit methods share member/editMyStore/, where keyword
 * names the field and the value travels as text, as one file or as numbered files. Photo uploads
 * and removals go together to member/storephoto.
 */
package com.branetra.zhwmseller.model.shopmanage;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;

public class MyShopModel extends BaseModel implements IMyshopModel {
    @Override
    public void getMyShopInfo(Context context, int id, String key, StringDialogCallback stringDialogCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", id);
        params.put("key", key);
        sendGetRequest(context, "member/myStore", params, stringDialogCallback);
    }

    @Override
    public void editerMyAvator(Context context, int id, String key, String keyword, File myAvator, StringDialogCallback stringDialogCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", id);
        params.put("key", key);
        params.put("keyword", keyword);
        // The File itself is put as value, so OkGo carries it as a file part instead of text.
        params.put("value", myAvator);
        sendPostRequest(context, "member/editMyStore/", params, stringDialogCallback);
    }

    @Override
    public void editerMyStore(Context context, int id, String key, String keyword, String value, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", id);
        params.put("key", key);
        params.put("keyword", keyword);
        params.put("value", value);
        sendPostRequest(context, "member/editMyStore/", params, stringCallback);
    }

    @Override
    public void editerPicture(Context context, int id, String key, String keyword, ArrayList<File> getPicture, StringDialogCallback stringDialogCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", id);
        params.put("key", key);
        params.put("keyword", keyword);
        // File fields are numbered from 1, so two pictures become value1 and value2; an empty list
        // sends the keyword alone.
        for (int i = 0; i < getPicture.size(); i++) {
            params.put("value" + (i + 1), getPicture.get(i));
        }
        sendPostRequest(context, "member/editMyStore/", params, stringDialogCallback);
    }
    @Override
    public void doPictuer(Context context, int user_id, String key, ArrayList<File> pic_list, String photo_ids, StringDialogCallback stringDialogCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // Images are numbered from 1, as img_1, img_2 and so on; the size check only guards an
        // empty list, which the loop would skip anyway.
        if (pic_list.size()>0){
            for (int i = 0; i < pic_list.size(); i++){
                params.put("img_"+ (i+1), pic_list.get(i));
            }
        }
        // TextUtils.isEmpty treats null and empty alike, so ids are sent only when some are given,
        // and one call may carry new images, ids, both or neither.
        if (!TextUtils.isEmpty(photo_ids)){
            params.put("ids", photo_ids);
        }
        sendPostRequest(context, "member/storephoto", params, stringDialogCallback);
    }

    @Override
    public void getPicture(Context context, int user_id, String key, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        getRequest(context, "member/photo_list", params, stringCallback);
    }

    @Override
    public void queryCoupon(Context context, int user_id, String key, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        getRequest(context, "member/discounts", params, stringCallback);
    }
}
