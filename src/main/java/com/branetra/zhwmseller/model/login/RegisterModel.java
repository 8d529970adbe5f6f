/*
 * Implements registration in two steps. getCode posts a phone number and type to request a
 * verification code. userRegister then posts the number, the received code and the chosen
 * password. Both build a fresh HttpParams from their arguments alone and report through
 * StringDialogCallback.
 */
package com.branetra.zhwmseller.model.login;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.model.HttpParams;

public class RegisterModel extends BaseModel implements IRegisterModel {
    /**
     * 获取验证码
     *
     * @param context
     * @param tel
     * @param callback
     */
    @Override
    public void getCode(Context context, String tel, int type, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("mobile",tel);
        // This sends the same path and fields as ForgetPawdModel.getCode, so the two requests
        // differ only in their callback type.
        params.put("type",type);
        sendPostRequest(context,"member/getmsgcode",params,callback);
    }

    /**
     * 注册
     *
     * @param context
     * @param tel
     * @param code
     * @param pawd
     * @param callback
     */
    @Override
    public void userRegister(Context context, String tel, String code, String pawd, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("mobile",tel);
        params.put("password",pawd);
        params.put("code",code);
        // The code is sent as typed; nothing here checks it against an earlier getCode call.
        sendPostRequest(context,"member/register",params,callback);
    }
}
