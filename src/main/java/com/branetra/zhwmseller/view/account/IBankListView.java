/*
 * Callbacks for a bank-card list screen: the fetched list, an int delete result and a default-card
 * notice.
 */
package com.branetra.zhwmseller.view.account;

import com.branetra.zhwmseller.entity.BankListBean;
import com.branetra.zhwmseller.view.IBaseView;

/**
 * 银行卡列表
 */

public interface IBankListView extends IBaseView {
    void onBankListView(BankListBean result);
    void onDelBankCard(int result);
    void onDefaultCard();
}
