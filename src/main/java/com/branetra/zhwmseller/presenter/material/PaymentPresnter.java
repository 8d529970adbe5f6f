/*
 * Starts a payment for an order and sends the result to the IPayMentView. The payment code picks
 * how the reply is read. With 2, the "alipay" object under "data" is parsed into an AlipayBean.
 * With 1, the "wx" object is parsed into a WxBean. Any other code passes the status straight to
 * the view. Non-1 statuses only show the server message.
 */
package com.branetra.zhwmseller.presenter.material;

import android.content.Context;
import android.util.Log;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.PayBean;
import com.branetra.zhwmseller.model.material.IPaymentModel;
import com.branetra.zhwmseller.model.material.PaymentModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.view.material.IPayMentView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresnter extends BasePresenter {
    private IPayMentView payMentView;
    private IPaymentModel paymentModel;

    public PaymentPresnter(IPayMentView view) {
        payMentView = view;
        paymentModel = new PaymentModel();
    }

    /**
     * payment is final because the callback reads it after the reply arrives to choose which
     * payload to parse.
     */
    public void toPayment(final Context context, int uid, String key, final int payment, String order_id) {
        paymentModel.toPayment(context, uid, key, payment, order_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("支付", "onSuccess: " + s + " response:" + response);
                try {
                    JSONObject js = new JSONObject(s);
                    int status = js.optInt("status");
                    String msg = js.optString("message");
                    // The server message is toasted once: here on success, in the else branch on
                    // failure.
                    if (status == 1) {
                        WinToast.toast(context, msg);

                        // For example, payment 2 with a reply {"status":1,"data":{"alipay":{...}}}
                        // reads data.alipay and calls onPayBaoCallBack.
                        if (payment == 2) {
                            // getJSONObject throws a JSONException when "data" is missing or not
                            // an object, which the catch below handles.
                            String alipay = js.getJSONObject("data").optString("alipay");
                            Gson gson = new Gson();
                            PayBean.DataBean.AlipayBean result = gson.fromJson(alipay, PayBean.DataBean.AlipayBean.class);
                            payMentView.onPayBaoCallBack(result);
                        } else if (payment == 1) {
                            String wxpay = js.getJSONObject("data").optString("wx");
                            Gson gson = new Gson();
                            PayBean.DataBean.WxBean wxPay = gson.fromJson(wxpay, PayBean.DataBean.WxBean.class);
                            payMentView.onWXPayCallBack(wxPay);
                        } else {
                            // status is always 1 at this point, since this branch sits inside the
                            // status 1 check.
                            payMentView.onResult(status);
                        }
                    } else {
                        WinToast.toast(context, msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Leaves error handling to StringDialogCallback's own onError.
                super.onError(call, response, e);
            }
        });
    }
}
