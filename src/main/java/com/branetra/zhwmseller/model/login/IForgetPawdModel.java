package com.branetra.zhwmseller.model.login;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * Password recovery and change operations; every result is delivered through the callback.
 */
public interface IForgetPawdModel {
    /**
     * 获取验证码
     * @param callback
     */
    void getCode(Context context, String tel, int type, StringCallback callback);

    /**
     * 忘记密码
     * @param tel
     * @param pawd
     */
    void forgetPawd(Context context, String tel, String code, String pawd, StringDialogCallback callback);

    /**
     * 修改密码
     * @param context
     * @param user_id
     * @param key
     * @param old_pawd
     * @param new_pawd
     * @param callback
     */
    void updatePawd(Context context, int user_id, String key, String old_pawd, String new_pawd, StringDialogCallback callback);
}
