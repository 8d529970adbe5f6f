/*
 * Validates the coupon and discount settings a seller enters and, only if every check passes,
 * sends them to the server through the coupon model, then hands the server's status back to the
 * view. The checks run in a fixed order: the full-cut rule text, then the four cash-coupon fields,
 * then the first-order amount. The first check that fails shows a warning toast and returns, so no
 * request is made. In the response, status -1 leads to AppUtils.reLogin; every other status is
 * toasted and passed to ICouponView.onResult.
 */
package com.branetra.zhwmseller.presenter.shopmanage;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.shopmanage.CouponModel;
import com.branetra.zhwmseller.model.shopmanage.ICouponModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.shopmanage.ICouponView;
import com.branetra.zhwmseller.widget.WinToast;

import okhttp3.Call;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponSettingPrsenter extends BasePresenter{
    /**
     * View that receives the submit result; set once in the constructor.
     */
    private ICouponView couponView;
    private ICouponModel couponModel;

    public CouponSettingPrsenter(ICouponView coponView) {
        this.couponView = coponView;
        couponModel=new CouponModel();
    }

    public void setCoupon(final Context context, int uid, String token, String full, final int full_cut, int cash_coupon, String cash_money, String cash_hour, int group_buy, int hongbao, int is_first_order, String first_order_money, String cash_max_money, String cash_min_money) {
        // A flag value of 1 means the rule is switched on; any other value skips the field check
        // for that rule.
        if(full_cut==1 && TextUtils.isEmpty(full)){
            WinToast.toast(context,"\u5982\u679c\u4f7f\u7528\u6ee1\u51cf\u89c4\u5219\uff0c\u8bf7\u8f93\u5165\u6ee1\u51cf\u89c4\u5219");
            return;
        }else if(cash_coupon==1 && (TextUtils.isEmpty(cash_hour) || TextUtils.isEmpty(cash_money)||TextUtils.isEmpty(cash_max_money)||TextUtil.isEmpty(cash_min_money))){
            WinToast.toast(context,"\u5982\u679c\u4f7f\u7528\u4ee3\u91d1\u5238\u89c4\u5219\uff0c\u8bf7\u8f93\u5165\u4ee3\u91d1\u5238\u89c4\u5219");
            return;
        }else {
            // parseDouble throws on text such as "abc", which the catch turns into a toast; "0" or
            // "-2" parse but fail the <= 0 test, while "0.5" passes.
            try{
                if(is_first_order==1) {
                    if (TextUtils.isEmpty(first_order_money) || Double.parseDouble(first_order_money) <= 0) {
                        WinToast.toast(context, "\u5982\u679c\u4f7f\u7528\u9996\u5355\u51cf\u514d\uff0c\u8bf7\u8f93\u5165\u514d\u51cf\u91d1\u989d");
                        return;
                    }
                }
            }catch (Exception e){
                // first_order_money is not a valid number
                WinToast.toast(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d");
                return;
            }


            // Every argument is forwarded unchanged, including the money and hour strings, which
            // are only checked for emptiness here, apart from the first-order amount.
            couponModel.setDiscount(context, uid, token, full, full_cut, cash_coupon, cash_money, cash_hour, group_buy, hongbao, is_first_order, first_order_money, cash_max_money, cash_min_money, new StringDialogCallback(context){
                @Override
                public void onSuccess(String s, Call call, okhttp3.Response response) {
                    try {
                        JSONObject js=new JSONObject(s);
                        int status=js.optInt("status");
                        String message=js.optString("message");
                        // For -1 the message is not shown and onResult is not called.
                        if(status==-1){
                            AppUtils.reLogin(context);
                        }else{
                            WinToast.toast(context,message);
                            couponView.onResult(status);
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged, so the view never gets
                        // onResult.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, okhttp3.Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        }
    }
}
