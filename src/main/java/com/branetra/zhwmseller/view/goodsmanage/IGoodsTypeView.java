/*
 * Contract for a category management screen: its presenter reads key, uid, getType and
 * getEditerType from the view and reports a status, the category list, and deletion and edit
 * results that carry the affected position.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IGoodsTypeView extends IBaseView {
    @Override
    String getKey();
    @Override
    int getUid();
    int getType();
    String getEditerType();
    void onStatus(int status);
    void onTypeResult(TypeBean result);
    void onDelResult(int status, int pos);
    void onEditerResult(int pos);
}
