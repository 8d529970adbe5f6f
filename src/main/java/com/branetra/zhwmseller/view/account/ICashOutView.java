/*
 * Cash-out screen contract. Three callbacks deliver the bank list, the default card info and the
 * request result. Five getters supply the withdrawal request parameters.
 */
package com.branetra.zhwmseller.view.account;

import com.branetra.zhwmseller.entity.BankListBean;
import com.branetra.zhwmseller.view.IBaseView;

/**
 * 余额
 */

public interface ICashOutView extends IBaseView {

    void onBankListView(BankListBean result);
    void onDefaultCard(DefaultBankInfo.DataBean result);
    void onCashOutResult(int result);

    // 提现传参

    int getCard_id();
    String getAmount();
    String getOpenbank();
    String getCard_number();
    String getAccount_name();

}
