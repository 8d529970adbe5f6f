/*
 * Used by an order list screen: the presenter reads type and page, then delivers rows with two
 * keys and reports status changes, payment and deletion per position.
 */
package com.branetra.zhwmseller.view.material;

import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.view.IBaseView;

import java.util.List;

/**
 * 我的订单列表
 */
public interface IMaterialOrderListView extends IBaseView {
void onResult(List<Object> orderList,String order_key,String delivery_key);
void changeOrderStatus(int position);
void onPayNow(ChoicePaymentBean.DataBean dataBean);
void onDeleteOrder(int position,String incode);
int getTypes();
int getPages();

}
