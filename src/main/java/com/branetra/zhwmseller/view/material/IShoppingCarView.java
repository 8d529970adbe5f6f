/*
 * Lets a presenter deliver cart contents and order info, read the selected rec_id string and
 * report a delete result code.
 */
package com.branetra.zhwmseller.view.material;

import com.branetra.zhwmseller.entity.ShoppingCarInfo;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IShoppingCarView  extends IBaseView {


    void onShoppingCarInfo(ShoppingCarInfo.DataBean dataBean);

    void onOrderInfoResult(SubmitOrderBean.DataBean orderInfo);

    String getRec_id();

    void onDeleteResult(int code);
}
