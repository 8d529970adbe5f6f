/*
 * Declares the single login call, which takes a phone number and password and answers through a
 * dialog callback.
 */
package com.branetra.zhwmseller.model.login;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

public interface ILoginModel {
    /**
     * 账号密码登录
     * @param tel
     * @param pawd
     */
    void userLogin(Context context, String tel, String pawd, StringDialogCallback callback);
}
