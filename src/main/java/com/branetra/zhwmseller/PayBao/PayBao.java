package com.branetra.zhwmseller.PayBao;

import android.app.Activity;

/**
 * 支付宝支付。The app ships no Alipay SDK (its PayTask is not available here), so this helper
 * cannot complete a payment: like every pay stand-in it answers "unpaid" through faile() on the
 * main thread. success("支付成功") would be the paid answer the caller waits for.
 */
public class PayBao {

    public interface OnBaoLisener {
        void success(String payStatus);

        void faile(String message);
    }

    private Activity activity;

    public PayBao(Activity activity) {
        this.activity = activity;
    }

    public void payV2(String order_id, String service_name, String desc, String price, String notify_url,
                      final OnBaoLisener lisener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lisener.faile("支付未完成，订单未支付");
            }
        });
    }
}
