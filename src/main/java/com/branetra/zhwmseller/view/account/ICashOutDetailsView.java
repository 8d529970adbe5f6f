/*
 * Cash-out details contract: it supplies the record id and receives the loaded CashDetailsBean.
 */
package com.branetra.zhwmseller.view.account;

import com.branetra.zhwmseller.entity.CashDetailsBean;
import com.branetra.zhwmseller.view.IBaseView;

/**
 * 提现详情
 */

public interface ICashOutDetailsView extends IBaseView {
    int getId();
    void onResult(CashDetailsBean result);
}
