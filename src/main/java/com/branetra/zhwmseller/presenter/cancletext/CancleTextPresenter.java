/*
 * Runs the coupon redemption flow: each method sends one request through the model and turns the
 * reply into a view callback. The presenter owns one model, created in the constructor, and
 * reports to the IExchangeView it was given. getCodeList and groupInfo use status() and data()
 * from BasePresenter. getCancelText reads the status itself so it can show the server message for
 * every outcome.
 */
package com.branetra.zhwmseller.presenter.cancletext;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GropInfoBean;
import com.branetra.zhwmseller.entity.ScanExchangeBean;
import com.branetra.zhwmseller.model.canceltext.CancleTextModel;
import com.branetra.zhwmseller.model.canceltext.ICancleTextModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.cancelText.IExchangeView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购券核销：核销记录、按团购 id 或团购码查券、核销。
 * status 1 成功，-1 重新登录，其他提示 message。
 */
public class CancleTextPresenter extends BasePresenter {
    private IExchangeView exchangeView;
    private ICancleTextModel cancleTextModel;

    public CancleTextPresenter(IExchangeView exchangeView) {
        this.exchangeView = exchangeView;
        cancleTextModel = new CancleTextModel();
    }

    /**
     * 某天的核销记录；失败时也回调一个空列表，让界面结束刷新
     */
    public void getCodeList(final Context context, int uid, String key, String date, int page) {
        cancleTextModel.getCodeListRecord(context, uid, key, date, page, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only status 1 parses data(s); any other status yields null. The next line swaps
                // null for an empty DataBean so the view is always called. That placeholder's list
                // is null, not an empty list.
                ScanExchangeBean.DataBean result = status(context, s) == 1
                        ? new Gson().fromJson(data(s), ScanExchangeBean.DataBean.class) : null;
                exchangeView.onScanListRecord(result == null ? new ScanExchangeBean.DataBean() : result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError runs first so the base callback still does its own work before the
                // view is told the load ended.
                super.onError(call, response, e);
                exchangeView.onScanListRecord(new ScanExchangeBean.DataBean());
            }
        });
    }

    /**
     * 查券信息：扫码时传团购 id，手动输入时传团购码
     */
    public void groupInfo(final Context context, int uid, String key, String id, String code) {
        cancleTextModel.groupInfo(context, uid, key, id, code, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply whose status is not 1 produces no view call, so the view gets nothing on
                // failure.
                if (status(context, s) == 1) {
                    exchangeView.onGroipInfo(new Gson().fromJson(data(s), GropInfoBean.class));
                }
            }
        });
    }

    /**
     * 核销团购码
     */
    public void getCancelText(final Context context, int uid, String key, String code) {
        cancleTextModel.checkCode(context, uid, key, code, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject js = new JSONObject(s);
                    // optInt returns 0 when status is missing. Such a reply still shows its
                    // message (empty if that is missing too) and does not call onScanResult.
                    int status = js.optInt("status");
                    // Returning here skips the toast, so no message is shown on a re-login.
                    if (status == -1) {
                        AppUtils.reLogin(context);
                        return;
                    }
                    WinToast.toast(context, js.optString("message"));
                    if (status == 1) {
                        exchangeView.onScanResult();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, with no toast and no view call.
                    e.printStackTrace();
                }
            }
        });
    }
}
