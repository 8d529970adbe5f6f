/*
 * Lets a presenter deliver order details, update or delete rows by position, start a payment and
 * read the order id.
 */
package com.branetra.zhwmseller.view.material;

import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.MOrderDetailsBean;
import com.branetra.zhwmseller.view.IBaseView;

/**
 * 我的订单列表
 */
public interface IMOrderListView extends IBaseView {
void onResult(MOrderDetailsBean.DataBean orderList);
void changeOrderStatus(int position);
void onPayNow(ChoicePaymentBean.DataBean dataBean);
/**
 * Deletion carries both the row position and a string code for that order.
 */
void onDeleteOrder(int position,String incode);
String getOrderID();

}
