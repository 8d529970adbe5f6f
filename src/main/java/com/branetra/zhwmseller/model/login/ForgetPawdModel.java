/*
 * Sends the password requests behind IForgetPawdModel: requesting a verification code for a phone
 * number, resetting a password with that code, and changing the password of a logged-in user. None
 * of them read stored preferences. Every value, including user_id and key for updatePawd, comes
 * from the arguments.
 */
package com.branetra.zhwmseller.model.login;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class ForgetPawdModel extends BaseModel implements IForgetPawdModel {

    /**
     * 获取验证码
     * @param context
     * @param callback
     */
    @Override
    public void getCode(Context context,String tel,int type,StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("mobile",tel);
        // The type is sent unchanged. RegisterModel.getCode posts the same two fields to the same
        // path and differs only in its callback type.
        params.put("type",type);
        sendPostRequest(context,"member/getmsgcode",params,callback);
    }

    /**
     * 忘记密码
     * @param context
     * @param tel
     * @param pawd
     */
    @Override
    public void forgetPawd(Context context, String tel, String code, String pawd, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("mobile",tel);
        params.put("password",pawd);
        // The reset carries only the phone number, the new password and the code, with no user_id
        // or key.
        params.put("code",code);
        sendPostRequest(context,"member/reset/",params,callback);
    }

    /**
     * 修改密码
     * @param context
     * @param user_id
     * @param key
     * @param old_pawd
     * @param new_pawd
     * @param callback
     */
    @Override
    public void updatePawd(Context context, int user_id, String key, String old_pawd, String new_pawd, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id",user_id);
        params.put("key",key);
        // The old and new passwords go as two separate fields; nothing here compares them.
        params.put("new_password",new_pawd);
        params.put("old_password",old_pawd);
        sendPostRequest(context,"member/editPassword/",params,callback);
    }
}
