/*
 * Gives a presenter the order id and payment choice, and receives a WxBean or AlipayBean payload
 * plus an integer result.
 */
package com.branetra.zhwmseller.view.material;

import com.branetra.zhwmseller.entity.PayBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IPayMentView extends IBaseView {


    String getOrderId();

    int getPayment();

    void onWXPayCallBack(PayBean.DataBean.WxBean weixinPay);

    void onPayBaoCallBack(PayBean.DataBean.AlipayBean aliPay);

    void onResult(int result);
}
