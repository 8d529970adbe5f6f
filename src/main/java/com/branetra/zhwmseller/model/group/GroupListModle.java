/*
 * Sends the group product-list requests: paging through products, changing one product's status
 * and deleting one product. Each method reads user_id (default -1) and key (default null) from the
 * "configuration" preferences. It then posts them with its own fields to a "group/" path through
 * sendPostRequest.
 */
package com.branetra.zhwmseller.model.group;

import android.content.Context;
import android.content.SharedPreferences;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class GroupListModle extends BaseModel {

    public void getList(Context context, int page, StringCallback stringCallback){
        SharedPreferences sp = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", -1);
        String key = sp.getString("key", null);

        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // The page number is passed through as given; no start value or bound is checked here.
        params.put("page", page);
        sendPostRequest(context,"group/productList/",params,stringCallback);
    }

    public void changeStatus(Context context,String id,String status,StringDialogCallback stringCallback){
        SharedPreferences sp = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", -1);
        String key = sp.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // Both id and status are strings sent unchanged; this method does not check their values.
        params.put("id",id);
        params.put("status",status);
        sendPostRequest(context,"group/changeStatus/",params,stringCallback);
    }

    public void remove(Context context,String id,StringDialogCallback stringCallback){
        SharedPreferences sp = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", -1);
        String key = sp.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("id",id);
        // Deletion sends only the id beyond the credentials and uses the dialog callback, like
        // changeStatus, while getList takes a plain StringCallback.
        sendPostRequest(context,"group/deleted/",params,stringCallback);
    }
}
