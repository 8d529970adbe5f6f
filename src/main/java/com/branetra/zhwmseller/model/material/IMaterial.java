package com.branetra.zhwmseller.model.material;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;

/**
 * Lists consumables; no key is sent, so no login token is needed.
 */
public interface IMaterial {

    /**
     * 获取耗材商品列表
     * @param context
     * @param page
     * @param cat_id
     * @param user_id
     * @param stringCallback
     */
    void getMaterial(Context context,String type, int page, String cat_id, int user_id, StringCallback stringCallback);
}
