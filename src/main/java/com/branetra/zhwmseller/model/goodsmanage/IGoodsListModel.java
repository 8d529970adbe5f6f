/*
 * Contract for the goods list screen: loading categories, paging goods by category and status, and
 * deleting one goods item by id.
 */
package com.branetra.zhwmseller.model.goodsmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

public interface IGoodsListModel {
    void getGoodsType(Context context, int uid, String key, int type, StringCallback cb);
    void getGoodsList(Context context,  int uid, String key, int page,String typeId, int status, StringDialogCallback cb);
    void deleteGoods(Context context, int uid, String key, String id, StringCallback cb);
}
