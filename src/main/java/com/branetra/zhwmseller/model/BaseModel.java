/*
 * Shared request helpers for the model classes: each builds an OkGo GET or POST to SERVICE_ADDRESS
 * joined with a relative path, tags it with the calling Context, and hands the response to the
 * caller's callback. sendGetRequest and the getRequest that takes params send at once without
 * checking the network. The parameterless getRequest and both sendPostRequest overloads first ask
 * Utils.isNetworkConnected and, when it reports no network, show a toast instead of sending, so
 * the callback is never run.
 */
package com.branetra.zhwmseller.model;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.widget.WinToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public abstract class BaseModel implements IBaseModel {

    protected void sendGetRequest(Context context, String url, HttpParams params, StringDialogCallback callback) {
        // Unlike the POST helpers, no connectivity check happens here, so an offline call is left
        // to OkGo and the callback's error path.
        OkGo.get(getAbsUrl(url)).tag(context).params(params).execute(callback);
    }

    protected void getRequest(Context context, String url, HttpParams params, StringCallback callback) {
        OkGo.get(getAbsUrl(url)).tag(context).params(params).execute(callback);
    }

    protected void getRequest(Context context, String url, StringCallback callback) {
        if(Utils.isNetworkConnected(context)) {
            OkGo.get(getAbsUrl(url)).tag(context).execute(callback);
        }else{
            WinToast.toast(context,"当前网络不可用");
        }
    }


    /**
     * 发送post请求
     * 参数 callback 不同
     */
    protected void sendPostRequest(Context context, String url, HttpParams params, StringDialogCallback callback) {
        if(Utils.isNetworkConnected(context)) {
            OkGo.post(getAbsUrl(url)).tag(context).params(params).execute(callback);
        }else{
            WinToast.toast(context,"当前网络不可用");
        }
    }

    protected void sendPostRequest(Context context, String url, HttpParams params, StringCallback callback) {
        if(Utils.isNetworkConnected(context)) {
            OkGo.post(getAbsUrl(url)).tag(context).params(params).execute(callback);
        }else{
            WinToast.toast(context,"当前网络不可用");
        }
    }

    /**
     * 拼接绝对路径
     */
    private String getAbsUrl(String url) {
        // Plain concatenation: SERVICE_ADDRESS ends in a slash, so a path such as member/index is
        // appended with no separator added and none removed.
        return SERVICE_ADDRESS + url;
    }
}
