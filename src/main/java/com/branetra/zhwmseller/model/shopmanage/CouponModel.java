/*
 * Saves a shop's discount settings in one POST to member/setDiscount. Each argument becomes a form
 * field of the same name, next to the user id and key, and the reply goes to the dialog callback.
 */
package com.branetra.zhwmseller.model.shopmanage;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class CouponModel extends BaseModel implements ICouponModel {

    @Override
    public void setDiscount(Context context, int uid, String key, String full,
                            int full_cut, int cash_coupon, String cash_money, String cash_hour, int group_buy,
                            int use_bonus, int first_order, String first_order_money, String cash_max_money,
                            String cash_min_money, StringDialogCallback stringDialogCallback) {
        // No field is skipped or checked, so null strings and zero flags go out as given, and the
        // caller must supply the full set of settings on each call.
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("full", full);
        params.put("full_cut", full_cut);
        params.put("cash_coupon", cash_coupon);
        params.put("cash_money", cash_money);
        params.put("cash_hour", cash_hour);
        params.put("group_buy", group_buy);
        params.put("use_bonus", use_bonus);
        params.put("first_order", first_order);
        params.put("cash_max_money", cash_max_money);
        params.put("cash_min_money", cash_min_money);
        params.put("first_order_money", first_order_money);
        sendPostRequest(context, "member/setDiscount", params, stringDialogCallback);
    }
}
