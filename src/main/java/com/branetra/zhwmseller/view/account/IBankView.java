/*
 * Add-card screen contract: it supplies the holder name, phone, card number and bank id, and
 * receives the bank list and an int result.
 */
package com.branetra.zhwmseller.view.account;

import com.branetra.zhwmseller.entity.BankBean;
import com.branetra.zhwmseller.view.IBaseView;

/**
 * 添加银行卡
 */

public interface IBankView extends IBaseView {

    String getName();
    String getPhone();
    String getBankNum();
    int getBankId();
    void onBankList(BankBean result);
    void onResult(int result);
}
