/*
 * Drives the withdrawal flow: loading the seller's cards, fetching the default withdrawal card,
 * validating and submitting a withdrawal, and loading the details of one withdrawal record.
 * Requests go through BankModel, and each reply is read as JSON with an integer status. In the
 * methods that check it, -1 triggers a re-login, and the parsed entity goes to the view this
 * instance was built with. One constructor sets cashOutView and the other sets cashOutDetailsView.
 * cashDetails therefore needs the second constructor, and the other three methods need the first.
 */
package com.branetra.zhwmseller.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.BankListBean;
import com.branetra.zhwmseller.entity.CashDetailsBean;
import com.branetra.zhwmseller.model.account.BankModel;
import com.branetra.zhwmseller.model.account.IBankModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.account.DefaultBankInfo;
import com.branetra.zhwmseller.view.account.ICashOutDetailsView;
import com.branetra.zhwmseller.view.account.ICashOutView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutPresenter extends BasePresenter {

    private ICashOutView cashOutView;
    private ICashOutDetailsView cashOutDetailsView;
    private IBankModel bankModel;

    public CashOutPresenter(ICashOutView cashOutView) {
        this.cashOutView = cashOutView;
        bankModel = new BankModel();
    }

    public CashOutPresenter(ICashOutDetailsView cashOutDetailsView) {
        this.cashOutDetailsView = cashOutDetailsView;
        bankModel = new BankModel();
    }

    public void getBankList(final Context context, int uid, String key) {
        // Calls the same model method as BankPresenter.getBankList with type fixed at 0. It uses
        // the same status mapping (1 delivers the list, 0 shows the message, anything else re-logs
        // in) but reports to the cash-out view.
        bankModel.getBankList(context, uid, key, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        Gson gson = new Gson();
                        BankListBean result = gson.fromJson(s, BankListBean.class);
                        cashOutView.onBankListView(result);
                    } else if (status == 0) {
                        WinToast.toast(context, msg);
                    } else {
                        AppUtils.reLogin(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    public void cashBank(final Context context, int uid, String key) {
        bankModel.getCashBank(context, uid, key, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    // Status -1 forces a re-login and 0 is ignored. Any other value has its "data"
                    // member mapped to DefaultBankInfo.DataBean; optString returns a nested JSON
                    // object as its text, which Gson then parses.
                    if (status == -1) {
                        AppUtils.reLogin(context);
                    } else {
                        if (status != 0 ) {
                            String data = jsonObject.optString("data");
                            Gson gson = new Gson();
                            DefaultBankInfo.DataBean result = gson.fromJson(data, DefaultBankInfo.DataBean.class);
                            cashOutView.onDefaultCard(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 申请提现
     */
    public void getCashOut(final Context context, int uid, String key, int card_id, String amount, String openbank, String card_number, String account_name) {
        // Card selection and amount presence are checked first. The amount is parsed only for
        // validation and is sent to the server as the original string.
        if (card_id <= 0) {
            WinToast.toast(context, "请选择提现方式");
        } else if (TextUtils.isEmpty(amount)) {
            WinToast.toast(context, "请输入提现金额");
        } else{
            // Double.valueOf throws NumberFormatException for text that is not a number; that
            // case is reported the same way as an empty amount.
            double price;
            try {
                price = Double.valueOf(amount);
            } catch (NumberFormatException e) {
                WinToast.toast(context, "请输入提现金额");
                return;
            }
            // Zero and negative amounts are stopped before the remainder test. Example: "300"
            // parses to 300.0 and leaves remainder 0, so it passes; "250" leaves 50 and "100.5"
            // leaves 0.5, so both are rejected.
            if (price <= 0){
                WinToast.toast(context, "提现进行需大于0");
            }else if (price % 100 != 0 ){
                WinToast.toast(context, "提现金额为100的整数倍");
            }else if (TextUtils.isEmpty(openbank) ) {
                WinToast.toast(context, "请选择银行卡");
            }else if (TextUtils.isEmpty(card_number)){
                WinToast.toast(context, "请选择银行卡");
            }else if (TextUtils.isEmpty(account_name)){
                WinToast.toast(context, "请选择银行卡");
            }else {
                bankModel.cashOut(context, uid, key, card_id, amount, openbank, card_number,account_name, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");
                            // Status 1 shows the message and then reports success to the view. -1
                            // re-logs in without showing a message, and any other status only
                            // shows the message.
                            if (status == 1) {
                                WinToast.toast(context, msg);
                                cashOutView.onCashOutResult(status);
                            } else if (-1 == status) {
                                AppUtils.reLogin(context);
                            } else {
                                WinToast.toast(context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }

    }


    public void cashDetails(final Context context, int uid, String key, int id) {
        // id is forwarded to the model. The whole reply is mapped to CashDetailsBean and passed to
        // the details view without reading any status field.
        bankModel.getCashOutDetails(context, uid, key, id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                CashDetailsBean result = gson.fromJson(s, CashDetailsBean.class);
                cashOutDetailsView.onResult(result);
            }
        });
    }

}
