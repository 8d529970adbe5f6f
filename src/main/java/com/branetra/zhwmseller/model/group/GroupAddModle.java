/*
 * Sends the group-product requests used when a product is created or edited: saving the product
 * form, fetching one product to fill the editor, loading the category list and uploading one
 * image. Each method reads user_id and key from the private "configuration" preferences. It puts
 * them in a fresh HttpParams with its own fields and hands the result to sendPostRequest under a
 * "group/" path. The reply reaches only the caller's callback, and no state is kept between calls,
 * so they can run in any order.
 */
package com.branetra.zhwmseller.model.group;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

public class GroupAddModle extends BaseModel {
    /**
     * 添加商品
     * @param context
     * @param category_id
     * @param name
     * @param icon
     * @param price
     * @param market_price
     * @param is_limited
     * @param quantity
     * @param description
     * @param detail
     * @param stringCallback
     */
    public void addGroupGoods(Context context, String id, String category_id, String icon, String name, String price, String market_price,
                              String is_limited, String quantity, String description, String detail, String images, StringCallback stringCallback){
        // Credentials are read again on every call rather than cached, so rewriting the
        // preferences affects the next request. If nothing is stored, user_id falls back to -1 and
        // key to null, and they are sent that way.
        SharedPreferences sp = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", -1);
        String key = sp.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        params.put("category_id", category_id);
        params.put("name", name);
        params.put("icon", icon);
        params.put("price", price);
        params.put("market_price", market_price);
        params.put("is_limited", is_limited);
        params.put("detail", detail);
        params.put("description", description);
        params.put("quantity", quantity);
        // The id is sent alongside the other product fields to the same path, whatever value the
        // caller passes.
        params.put("id",id);
        // The images value is sent as one plain string, like icon, unlike addTempImgs, which sends
        // a File.
        params.put("images",images);

        sendPostRequest(context,"group/addProduct/",params,stringCallback);
    }

    /**
     * 获取商品详情（编辑使用）
     * @param context
     * @param product_id 商品id
     * @param callback
     */
    public void getGroupGoodsInfo(Context context, String product_id, StringDialogCallback callback){
        SharedPreferences sp = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", -1);
        String key = sp.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // The product id goes under "id", the same field name addGroupGoods uses.
        params.put("id", product_id);
        sendPostRequest(context,"group/info/",params,callback);
    }

    /**
     * 获取分类
     * @param context
     * @param callback
     */
    public void getCategory(Context context, StringCallback callback){
        SharedPreferences sp = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", -1);
        String key = sp.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // This request carries nothing beyond the two credential fields.
        sendPostRequest(context,"group/category/",params,callback);
    }

    /**
     * 上传图片
     * @param context
     * @param images
     * @param stringCallback
     */
    public void addTempImgs(Context context, File images,StringCallback stringCallback){
        SharedPreferences sp = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        int user_id = sp.getInt("user_id", -1);
        String key = sp.getString("key", null);
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // A File value is put under "img", so this is the only request here that carries file
        // content rather than text.
        params.put("img", images);

        // The images argument must not be null: its path is read here before the request is sent,
        // so a null file throws NullPointerException and no request goes out.
        Log.e("savePhoto","img："+images.getPath());

        sendPostRequest(context,"group/addTempImgs/",params,stringCallback);
    }
}
