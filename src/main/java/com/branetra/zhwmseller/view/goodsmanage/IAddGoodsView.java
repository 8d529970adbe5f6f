/*
 * Contract between the add/edit goods screen and its presenter: the view supplies status, id,
 * category, title, attributes, price, image files and an image URL, and receives save, delete,
 * category list and goods details results.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import com.branetra.zhwmseller.entity.GoodsDetailsBean;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.view.IBaseView;

import java.io.File;
import java.util.ArrayList;

public interface IAddGoodsView extends IBaseView {

    int getStatus();

    //    商品id
    String getId();

    //    类型
    String getType_id();

    //商品名称
    String getTitles();

    //商品折扣
    String getAttrs();

    //商品金额
    String getPrice();

    ArrayList<File> getImage();
    String getImgUrl();
    void onResult(int result);
    void onDelete(int result);
    void onGoodsType(TypeBean result);

    void onGoodsDetails(GoodsDetailsBean.DataBean result);
}
