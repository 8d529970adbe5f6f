/*
 * Callbacks the details presenter uses to report a finished save and deliver stored images.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import com.branetra.zhwmseller.callback.BaseView;
import com.branetra.zhwmseller.entity.GoodsImageBean;

import java.util.List;

public interface GoodsDetailsView extends BaseView {
    //保存成功返回
    void saveInfoSuccess();

    void setPhoto(List<GoodsImageBean> goodsImageBeans);
}
