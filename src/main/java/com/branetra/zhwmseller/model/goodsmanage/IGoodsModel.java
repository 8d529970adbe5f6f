/*
 * Contract for managing goods categories and listing goods. It covers category lookup, creating or
 * updating and deleting a category, the goods list and one item's details. GoodsModel implements
 * it.
 */
package com.branetra.zhwmseller.model.goodsmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

public interface IGoodsModel {
    void getGoodsTypeInfo(Context context, int uid, String key, int type, StringCallback cb);

    /**
     * firstId and twoId are the first-level and second-level category ids, and typeId is the
     * category being updated.
     */
    void etiterGoodsType(Context context, int uid, String key, int typeId, int firstId, int twoId,String newTile,int type, StringDialogCallback cb);

    void getGoodsType(Context context, int tid, int type, StringDialogCallback cb);

    void getGoodsList(Context context, int uid, String key, int page, int typeId, int type,StringDialogCallback cb);

    void deleteType(Context context, int uid, String key, int id, StringDialogCallback cb);

    void getGoodsDetails(Context context, int uid, String key, int id,int type, StringDialogCallback cb);
}
