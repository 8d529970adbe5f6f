/*
 * Logs in by posting the phone number and password to "member/login/", reading no stored
 * preferences.
 */
package com.branetra.zhwmseller.model.login;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class LoginModel extends BaseModel implements ILoginModel {
    @Override
    public void userLogin(Context context,String tel, String pawd,StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        // The phone number goes under "mobile", the same field name the code and reset requests
        // use.
        params.put("mobile",tel);
        params.put("password",pawd);
        sendPostRequest(context,"member/login/",params,callback);
    }
}
