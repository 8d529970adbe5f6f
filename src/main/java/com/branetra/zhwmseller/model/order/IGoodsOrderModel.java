/*
 * Declares the seller's order calls: a basic and a filtered page of goods orders, a page of group
 * orders, one group order's details, and a verification-code check, each answered through a dialog
 * callback.
 */
package com.branetra.zhwmseller.model.order;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

public interface IGoodsOrderModel {

    void getGoodsList(Context context, int member_id, String key, int status, int is_pay, int shop_status, int page,
                      StringDialogCallback stringDialogCallback);

    void getGoodsList(Context context, int user_id, String key, int status, int is_pay, int shop_status, int page,
                      String order_num, String mobile, String date,
                      StringDialogCallback stringDialogCallback);

    /**
     * GoodsOrderModel sends this first int under the name status.
     */
    void getGroupGoodsList(Context context, int will_group, int page, StringDialogCallback stringDialogCallback);

    void getGroupGoodsDetails(Context context, String order_id, StringDialogCallback stringDialogCallback);

    void checkOrder(Context context, String verification_code, StringDialogCallback checkOrderCallback);
}
