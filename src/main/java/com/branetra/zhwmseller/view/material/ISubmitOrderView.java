/*
 * Supplies rec_id for order submission and receives the resulting payment choice data.
 */
package com.branetra.zhwmseller.view.material;

import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface ISubmitOrderView extends IBaseView {
    String getRec_id();

    void onSubmitOrder(ChoicePaymentBean.DataBean mdataBean);
}
