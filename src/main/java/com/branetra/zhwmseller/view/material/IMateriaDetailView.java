/*
 * Lets a presenter read a material id, then deliver its details, the order info to submit and
 * add-to-cart success.
 */
package com.branetra.zhwmseller.view.material;

import com.branetra.zhwmseller.entity.MaterislModel;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IMateriaDetailView extends IBaseView {
    String getId();

    void onDetailsResult(MaterislModel.DataBean dataBean);

    void onOrderInfoResult(SubmitOrderBean.DataBean orderInfo);

    void onAddShoppingCarSuccess();
}
