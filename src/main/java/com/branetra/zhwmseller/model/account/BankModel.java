/*
 * Sends the bank-card, wallet and withdrawal requests for a merchant. Each method packs user_id
 * and key plus its own fields into HttpParams and passes them to one of the BaseModel helpers with
 * a path constant from IBaseModel. The helper chosen sets the behaviour: the getRequest that takes
 * params and sendGetRequest send without checking the network. The parameterless getRequest and
 * sendPostRequest toast and skip the request when offline.
 */
package com.branetra.zhwmseller.model.account;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class BankModel extends BaseModel implements IBankModel {
    @Override
    public void getBankList(Context context, int uid, String key, int type, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("type", type);
        // type is sent unchanged as a query parameter alongside user_id and key; its meaning is
        // defined by the server.
        getRequest(context, getBankList, params, callback);
    }

    /*获取银行卡填写的页面信息*/
    @Override
    public void getBank(Context context, StringDialogCallback callback) {
        // The only call that uses the parameterless getRequest, so it alone among the GETs here
        // checks connectivity and toasts instead of sending when offline.
        getRequest(context, getBankChoice, callback);
    }

    /*提交银行卡信息*/
    @Override
    public void submitBankIndo(Context context, int uid, String key, int cardid, String username, String usercard, String phone, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("bank_id", cardid);
        params.put("account_name", username);
        params.put("account_number", usercard);
        params.put("mobile", phone);
        // Posts to the same getBankInfo path as submitAlipay; the two are told apart only by their
        // fields, bank_id, account_name, account_number and mobile here versus alipay_name and
        // alipay_account there.
        sendPostRequest(context, getBankInfo, params, callback);
    }

    /*添加支付宝信息*/
    @Override
    public void submitAlipay(Context context, int uid, String key, String name, String num, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("alipay_name", name);
        params.put("alipay_account", num);
        sendPostRequest(context, getBankInfo, params, callback);
    }

    /*设置默认银行卡*/
    @Override
    public void onDefaultBankCard(Context context, int uid, String key, int cardid, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        // The card is sent under the key id here, while onDeleBankCard and cashOut send it as
        // card_id.
        params.put("id", cardid);
        // Setting the default card goes out as a GET with params, so no network check is made
        // before sending.
        getRequest(context, setDefaultBank, params, callback);
    }

    /*删除银行卡*/
    @Override
    public void onDeleBankCard(Context context, int uid, String key, int cardid, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("card_id", cardid);
        sendPostRequest(context, deleteBankList, params, callback);
    }

    //商家查看我的钱包
    @Override
    public void getMyAccountInfo(Context context, int uid, String key, int page, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("page", page);
        // page is passed through as is, so the caller picks which page of wallet records the
        // server returns.
        sendGetRequest(context, myAccountInfo, params, callback);
    }

    //获取提现银行卡记录
    @Override
    public void getCashBank(Context context, int uid, String key, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        // Reads from the getDefaultBank path with only user_id and key, so the server picks which
        // card record comes back.
        getRequest(context, getDefaultBank, params, callback);
    }

    /*提出提现申请*/
    @Override
    public void cashOut(Context context, int uid, String key, int cardid, String cardinfo, String bankname, String cardnum, String username, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("card_id", cardid);
        // The cardinfo argument is what the server receives as the withdrawal amount, a string
        // passed through without parsing.
        params.put("amount", cardinfo);
        params.put("open_bank", bankname);
        params.put("card_number", cardnum);
        params.put("account_name", username);
        sendPostRequest(context, cashOut, params, callback);
    }

    /*查询提现详情*/
    @Override
    public void getCashOutDetails(Context context, int uid, String key, int id, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("id", id);
        sendGetRequest(context, cashOutDetails, params, callback);
    }
}
