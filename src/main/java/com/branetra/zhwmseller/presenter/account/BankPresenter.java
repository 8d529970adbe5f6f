/*
 * Connects the seller's bank and payout account screens to the BankModel network calls. Each
 * public method may first check its inputs locally, showing a toast and stopping at the first
 * failure; otherwise it passes a callback to the model. Most callbacks read the integer "status"
 * and the "message" from the JSON reply, map the body to an entity with Gson and hand it to the
 * view this instance holds. Each constructor fills exactly one of the three view fields and leaves
 * the others null. An instance can therefore only be used for the methods that report to the view
 * it was built with.
 */
package com.branetra.zhwmseller.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.AccountBean;
import com.branetra.zhwmseller.entity.BankBean;
import com.branetra.zhwmseller.entity.BankListBean;
import com.branetra.zhwmseller.model.account.BankModel;
import com.branetra.zhwmseller.model.account.IBankModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.view.account.IAccountView;
import com.branetra.zhwmseller.view.account.IBankListView;
import com.branetra.zhwmseller.view.account.IBankView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BankPresenter extends BasePresenter {
    /**
     * Receives the results of getBankList, onDelBank and setDefault; set only by the first
     * constructor.
     */
    private IBankListView bankListView;
    /**
     * Receives the results of getBank, submitBankInfo and submitAlipay; set only by the second
     * constructor.
     */
    private IBankView bankView;
    private IBankModel bankModel;
    /**
     * Receives the result of getAccountInfo; set only by the third constructor.
     */
    private IAccountView accountView;

    public BankPresenter(IBankListView bankListView) {
        this.bankListView = bankListView;
        bankModel = new BankModel();
    }

    public BankPresenter(IBankView bankView) {
        this.bankView = bankView;
        bankModel = new BankModel();
    }

    public BankPresenter(IAccountView accountView) {
        this.accountView = accountView;
        bankModel = new BankModel();
    }

    /**
     * Status 1 maps the whole reply to BankListBean for the list view. Status 0 shows the server
     * message, and any other value, including -1, sends the user to log in again. optInt yields 0
     * when status is absent, so a reply without it is shown as a message rather than causing a
     * re-login. type is forwarded to the model unchanged.
     */
    public void getBankList(final Context context, int uid, String key, int type) {
        bankModel.getBankList(context, uid, key, type, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");

                    if (status == 1) {
                        Gson gson = new Gson();
                        BankListBean result = gson.fromJson(s, BankListBean.class);
                        bankListView.onBankListView(result);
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

    public void getBank(Context context) {
        bankModel.getBank(context, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The whole reply is mapped to BankBean and passed on without reading any status
                // field.
                Gson gson = new Gson();
                BankBean temp = gson.fromJson(s, BankBean.class);
                bankView.onBankList(temp);

            }
        });
    }

    public void submitBankInfo(final Context context, int uid, final String key, int bank_id, final String account_name, final String card_number, String mobile) {
        // Checks run in a fixed order: bank chosen (0 means none), card number, holder name, phone
        // present, then phone format via Utils.isMobileNO. Only the first failing check is
        // toasted, and the request is sent only when all of them pass.
        if (bank_id == 0) {
            WinToast.toast(context, "请选择银行");
        } else if (TextUtils.isEmpty(card_number)) {
            WinToast.toast(context, "请输入银行卡卡号");
        } else if (TextUtils.isEmpty(account_name)) {
            WinToast.toast(context, "请填写持卡人姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            WinToast.toast(context, "请输入该卡在银行预留的电话号码");
        } else if (!Utils.isMobileNO(mobile)) {
            WinToast.toast(context, "请输入正确的电话号码");
        } else {
            bankModel.submitBankIndo(context, uid, key, bank_id, account_name, card_number, mobile, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        // The view is told only on status 1, but the server message is toasted for
                        // every status, so a failure reaches the user only as that message.
                        if (status == 1) {
                            bankView.onResult(status);
                        }
                        WinToast.toast(context, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void submitAlipay(final Context context, int uid, String key, String alipay_name, String alipay_account) {
        // The name is checked before the account; a null or empty value in either stops the call
        // with a toast.
        if (TextUtils.isEmpty(alipay_name)) {
            WinToast.toast(context, "请填写支付宝用户名");
        } else if (TextUtils.isEmpty(alipay_account)) {
            WinToast.toast(context, "请填写支付宝账号");
        } else {
            bankModel.submitAlipay(context, uid, key, alipay_name, alipay_account, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        // Reply handling matches submitBankInfo: onResult fires on status 1 only,
                        // and the message is toasted in all cases.
                        if (status == 1) {
                            bankView.onResult(status);
                        }
                        WinToast.toast(context, msg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * pos is never sent to the server; it is handed back to the list view when the delete
     * succeeds, so it must still identify the right row when the reply arrives. Card ids of 0 or
     * below are rejected before any request is made.
     */
    public void onDelBank(final Context context, int uid, String key, int card_id, final int pos) {
        if (card_id <= 0) {
            WinToast.toast(context, "银行卡出错啦~");
        } else {
            bankModel.onDeleBankCard(context, uid, key, card_id, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        // Unlike getBankList, only -1 forces a re-login here; 0 and every other
                        // non-1 code show the message instead.
                        if (status == 1) {
                            bankListView.onDelBankCard(pos);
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

    /**
     * Uses the same id check and status mapping as onDelBank, but on success the list view is told
     * through onDefaultCard with no position argument.
     */
    public void setDefault(final Context context, int uid, String key, int id) {
        if (id <= 0) {
            WinToast.toast(context, "银行卡出错啦~");
        } else {
            bankModel.onDefaultBankCard(context, uid, key, id, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        if (status == -1) {
                            AppUtils.reLogin(context);
                        } else if (status == 1) {
                            bankListView.onDefaultCard();
                        } else {
                            WinToast.toast(context, msg);
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        }
    }

    /**
     * page is forwarded to the model. Only status 1 reaches the view; other statuses produce no
     * user feedback.
     */
    public void getAccountInfo(final Context context, int uid, String key, int page) {
        bankModel.getMyAccountInfo(context, uid, key, page, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        Gson gson = new Gson();
                        AccountBean result = gson.fromJson(s, AccountBean.class);
                        accountView.onResult(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
