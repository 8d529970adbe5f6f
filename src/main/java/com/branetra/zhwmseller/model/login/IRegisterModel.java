/*
 * Declares the registration calls: requesting a verification code, then registering with phone
 * number, code and password, both answered through StringDialogCallback.
 */
package com.branetra.zhwmseller.model.login;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

public interface IRegisterModel {
    /**
     * 获取验证码
     * @param callback
     */
    void getCode(Context context, String tel, int type, StringDialogCallback callback);

    /**
     * 注册
     * @param tel
     * @param pawd
     */
    void userRegister(Context context, String tel, String code, String pawd,StringDialogCallback callback);
}
