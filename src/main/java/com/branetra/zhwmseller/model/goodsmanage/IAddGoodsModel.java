/*
 * Contract for adding or editing a goods item, loading category levels and fetching one item's
 * details. EditGoodsModel implements it.
 */
package com.branetra.zhwmseller.model.goodsmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface IAddGoodsModel {
    /**
     * A null id omits the id, so the call adds rather than edits. When img is null or empty,
     * imgUrl is sent in its place.
     */
    void AddGoods(Context context, int uid, String key, String id, String title, String typeId, ArrayList<File> img, int status,
                  String price, String attr, String imgUrl,List<File> goodsImage,String content,String lunch_box, String delAttrs, StringDialogCallback cb);

    void getGooodsType(Context context, int uid, String key, int tye, StringCallback cb);

    void getGoodsDetails(Context context, int uid, String key, String id, StringDialogCallback cb);
}
