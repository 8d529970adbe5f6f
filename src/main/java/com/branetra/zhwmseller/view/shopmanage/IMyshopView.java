/*
 * View contract shared by the shop-editing screens. The presenter reads the account id, key,
 * pictures and notice from it and reports shop info, save status, picture and coupon results back.
 */
package com.branetra.zhwmseller.view.shopmanage;

import com.branetra.zhwmseller.entity.CouponSettingBean;
import com.branetra.zhwmseller.entity.MyShopBean;
import com.branetra.zhwmseller.view.IBaseView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public interface IMyshopView extends IBaseView{

    int getAccountId();

    String getKey();

    void onMyShopInfo(MyShopBean.DataBean rsult);

    /**
     * In the activities shown, a status of 1 means the save succeeded.
     */
    void onResult(int staus);

    ArrayList<File> getPicture();

    String notice();

    void onPicSuccess(int urlBean);

    void photoLit(ArrayList<ImageItem> items);

    void onCouponResult(CouponSettingBean.DataBean result);
}
