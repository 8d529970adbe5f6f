/*
 * Contract for the merchant's bank-card, wallet and withdrawal requests, implemented by BankModel.
 * Each call takes the user id and key, and some take a card id, page or form fields. The callback
 * type chosen per method decides whether the request uses the dialog-showing callback or a plain
 * StringCallback.
 */
package com.branetra.zhwmseller.model.account;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Every method returns void; results arrive only through the callback, and offline requests that
 * are skipped never reach it.
 */
public interface IBankModel {
    //获取银行卡列表
    void getBankList(Context context, int uid, String key, int type, StringCallback callback);

    //获取银行类型
    void getBank(Context context, StringDialogCallback callback);

    //提交银行卡信息  StringDialogCallback
    void submitBankIndo(Context context, int uid, String key, int cardid, String username, String usercard, String phone, StringDialogCallback callback);

    //提交支付宝信息
    void submitAlipay(Context context, int uid, String key, String name, String num, StringDialogCallback callback);

    //设置默认银行卡
    void onDefaultBankCard(Context context, int uid, String key, int cardid, StringCallback callback);

    //删除银行卡
    void onDeleBankCard(Context context, int uid, String key, int cardid, StringCallback callback);

    //商家查看我的钱包
    void getMyAccountInfo(Context context, int uid, String key, int page, StringDialogCallback callback);

    //获取提现银行卡记录
    void getCashBank(Context context, int uid, String key, StringCallback callback);

    //提出提现申请
    void cashOut(Context context, int uid, String key, int cardid, String cardinfo, String bankname, String cardnum, String username, StringCallback callback);

    //商家查看提现详情
    void getCashOutDetails(Context context, int uid, String key, int id, StringDialogCallback callback);
}
