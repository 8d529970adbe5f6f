/*
 * Contract GoodsManageActivity fulfils so the presenter can read paging, category and type inputs
 * and deliver goods list, category list and deletion results, the last with the affected position.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import com.branetra.zhwmseller.entity.GoodsManageEntity;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.view.IBaseView;

public interface IGoodsListView extends IBaseView {
    //页码
    int getPage();
    //类型
    String getTypeId();
    int type();
    void onResult(GoodsManageEntity result);
    void onTypeResult(TypeBean result);
    void onDelete(int status,int pos);
}
