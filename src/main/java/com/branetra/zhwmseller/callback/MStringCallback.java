/*
 * Handles an OkGo string request for one screen. A LoadingDialog built from the context is shown
 * in onBefore and dismissed in onAfter, and the body is parsed as a JSON object. Only an HTTP 200
 * reply whose status field equals 1 reaches the OnSuccessListener. Every other result, including a
 * body that is not a JSON object and transport errors seen in onError, is shown as a toast through
 * BaseView.
 */
package com.branetra.zhwmseller.callback;

import android.content.Context;
import android.view.Window;

import com.branetra.zhwmseller.widget.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MStringCallback extends StringCallback {

    private Context mContext;
    private BaseView baseView;
    private OnSuccessListener onSuccessListener;
    private LoadingDialog dialog;

    public MStringCallback(Context mContext, BaseView baseView, OnSuccessListener onSuccessListener) {
        this.mContext = mContext;
        this.baseView = baseView;
        this.onSuccessListener = onSuccessListener;
        dialog = new LoadingDialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("玩命加载中...");
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            // Parsing comes before the HTTP code check, so a non-JSON body raises JSONException
            // and shows the failure toast even when the code is not 200.
            JSONObject json = new JSONObject(s);
            if (response.code() != 200) {
                baseView.showVToast("服务器请求出错");
            } else if (json == null) {
                baseView.showVToast("网络请求格式出错");
            } else if (json.has("status") && json.getInt("status") == 1) {
                onSuccessListener.onSuccess(json);
            } else if(json.optInt("status")==-1){
            baseView.showVToast("登录过期，请重新登录");
            }else {
                // The server's message is shown when present, otherwise a fixed fallback text.
                baseView.showVToast(json.has("message") ? json.getString("message") : "网络请求数据出错");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseView.showVToast("网络请求失败");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        baseView.showVToast("网络请求失败");
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        // The null and isShowing checks make this harmless when the dialog was never shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The guard keeps the dialog from being shown twice if the callback is reused while it is
        // still visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OnSuccessListener {
        void onSuccess(JSONObject jsonObject);
    }
}
