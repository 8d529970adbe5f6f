/*
 * Loads one page of consumable goods for a given type and category id by sending them through
 * getRequest to "Release/index/".
 */
package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class MaterialModel extends BaseModel implements IMaterial {

    /**
     * 获取耗材商品列表
     *
     * @param context
     * @param cat_id
     * @param page
     * @param stringCallback
     */
    @Override
    public void getMaterial(Context context,String type, int page, String cat_id, int user_id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();

        params.put("page", page);
        params.put("cat_id", cat_id);
        params.put("type", type);
        // Only user_id is added, with no key, unlike the order and cart requests.
        params.put("user_id", user_id);
        getRequest(context, "Release/index/", params, stringCallback);
    }
}
