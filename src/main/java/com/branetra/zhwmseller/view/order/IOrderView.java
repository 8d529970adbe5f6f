/*
 * Contract for an order screen with a single callback, hasNoPublishOrder.
 */
package com.branetra.zhwmseller.view.order;

import com.branetra.zhwmseller.view.IBaseView;

public interface IOrderView extends IBaseView {

    void hasNoPublishOrder();

}
