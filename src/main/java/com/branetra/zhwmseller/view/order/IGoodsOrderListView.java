/*
 * Callback contract between GoodsOrderPresenter and the group order screens, covering list pages,
 * single-order details and check success. The list fragment and the detail activity both implement
 * it, and each leaves the other's callbacks empty.
 */
package com.branetra.zhwmseller.view.order;

import com.branetra.zhwmseller.entity.GroupOrderListBean;
import com.branetra.zhwmseller.entity.GroupOrderetailsBean;
import com.branetra.zhwmseller.view.IBaseView;

import java.util.List;

public interface IGoodsOrderListView extends IBaseView {
  void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> data);

  void setGroupOrderDetails(GroupOrderetailsBean.DataBean data);

  void checkOrderSuccess();

    int getShopStaus();

    int getIsPay();

    int getStatus();

    void onResult(List<Object> orderContent, List<String> orderNumbers);

    int getPage();
}
