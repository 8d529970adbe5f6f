/*
 * Contract between the attestation presenter and its screens. The getters hand the presenter the
 * user's credentials, form text, region ids, coordinates and document files, and the on-callbacks
 * deliver the presenter's results back to the view.
 */
package com.branetra.zhwmseller.view.attesation;

import com.branetra.zhwmseller.entity.AttestationBean;
import com.branetra.zhwmseller.entity.ShengShiquBean;
import com.branetra.zhwmseller.view.IBaseView;

import java.io.File;

public interface IAttestationView extends IBaseView{
    /**
     * CheckAttesActivity returns 0 here.
     */
    int getId();
    /**
     * 商家名称
     * @return
     */
    String getShopName();

    /**
     * 名字
     * @return
     */
    String getName();

    /**
     * 地址
     * @return
     */
    String getAddress();

    /**
     * 手机号码
     * @return
     */
    String getTel();

    /**
     * 省
     * @return
     */
    int getProvice();

    /**
     * 市
     * @return
     */
    int getCity();

    /**
     * 区
     * @return
     */
    int getDistrict();

    /**
     * 纬度
     * @return
     */
    double getLat();

    /**
     * 经度
     * @return
     */
    double getLng();

    /**
     * 门牌号
     * @return
     */
    String getDoor_number();

    
    /**
     * The four File getters supply the ID-card front and back and the two license images;
     * CheckAttesActivity returns null for all of them.
     */
    File getIDCardFront();

    
    File getIDCardBack();

    
    File getLicense();

    
    File getFoodLicense();
    /**
     * 提交认证获取回调
     * @param result
     */
    void onEditAttestation(int result);
    /**
     * onChoiceAddress
     * @param result
     */
    void onChoiceAddress(int type, ShengShiquBean result);
    /**
     * 获取认证信息
     * @param
     */
    void onAttesationInfo(AttestationBean.DataBean result);

}
