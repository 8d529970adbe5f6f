/*
 * Contract for an order details screen: it supplies a message id and an order id, and receives
 * loaded GoodsOrderDetailBean data through onResult.
 */
package com.branetra.zhwmseller.view.order;

import com.branetra.zhwmseller.entity.GoodsOrderDetailBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IOrderDetailsView extends IBaseView {

	String getMsg_id();

    int getOrderId();

    void onResult(GoodsOrderDetailBean.DataBean data);
}
