/*
 * Presenter for recovering and changing a password: each public method runs local checks on the
 * form fields, toasting and stopping at the first one that fails, and only then asks
 * ForgetPawdModel to send the request. Each response arrives in a StringDialogCallback whose
 * onSuccess parses the status/message/data envelope and either hands the result to IForgetPawdView
 * or toasts the server message. Status 1 means success throughout, and updatePawd also treats -1
 * as an expired session. The view is given once in the constructor, which also creates the model,
 * so one presenter serves one screen.
 */
package com.branetra.zhwmseller.presenter.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.model.login.ForgetPawdModel;
import com.branetra.zhwmseller.model.login.IForgetPawdModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.CountDownTimerUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.view.login.IForgetPawdView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回和修改密码的P层
 * 调用者，在model层得到的数据的基础上进行判断，进行逻辑操作，判断使用view层的哪个控件显示output出来。
 */

public class ForgetPresenter extends BasePresenter {
    /**
     * Receives results on success: onMsg for a sent code and onResult for a completed password
     * reset or change.
     */
    private IForgetPawdView pawdView;
    private IForgetPawdModel pawdModel;

    public ForgetPresenter(IForgetPawdView pawdView) {
        super();
        this.pawdView = pawdView;
        pawdModel = new ForgetPawdModel();
    }

    public void getCode(final Context context, String mobile, int type, final Button btnCode) {
        if (TextUtils.isEmpty(mobile)) {
            WinToast.toast(context, "请输入电话号码");
        } else if (!Utils.isMobileNO(mobile)) {
            WinToast.toast(context, "请输入正确的电话号码");
        } else {
            //倒计时控件,将需要的控件和时间传入类使用
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnCode, 60000, 1000);
            // The 60-second countdown on btnCode, ticking each second, starts before the request
            // is sent, so it runs whatever the server answers; RegisterPresenter instead starts it
            // only after status 1.
            countDownTimerUtils.start();
            pawdModel.getCode(context, mobile, type, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        // Only status 1 turns data into Msg.DataBean for the view; any other
                        // status, including a missing one that optInt reads as 0, just toasts the
                        // message.
                        if (status == 1) {
                            String data = jsonObject.optString("data");
                            Gson gson = new Gson();
                            Msg.DataBean dataBean = gson.fromJson(data, Msg.DataBean.class);
                            pawdView.onMsg(dataBean);
                            WinToast.toast(context, msg);
                        } else {
                            WinToast.toast(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        }
    }

    public void forgetPawd(final Context context, final String mobile, final String pawd1, String pawd2, String code) {
        if (TextUtils.isEmpty(mobile)) {
            WinToast.toast(context, "请输入电话号码");
        } else if (!Utils.isMobileNO(mobile)) {
            WinToast.toast(context, "请输入正确的电话号码");
        } else if (TextUtils.isEmpty(code)) {
            WinToast.toast(context, "请输入验证码");
        } else if (TextUtils.isEmpty(pawd1) || TextUtils.isEmpty(pawd2)) {
            WinToast.toast(context, "请输入密码");
        } else if (!pawd1.equals(pawd2)) {
            WinToast.toast(context, "两次输入的密码不一样");
        } else {
            // Only pawd1 goes to the model, in the order mobile, code, password; by this point it
            // equals pawd2.
            pawdModel.forgetPawd(context, mobile, code, pawd1, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");

                        if (status == 1) {
                            WinToast.toast(context, msg);
                            // Stores the mobile number under name in the private configuration
                            // preferences, the same key RegisterPresenter writes after
                            // registering; apply writes it in the background.
                            final SharedPreferences sharedPreferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("name", mobile);
                            editor.apply();
                            // status is always 1 at this point.
                            pawdView.onResult(status);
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

    // 修改密码
    public void updatePawd(final Context context, int uid, String key, String new_pawd1, String new_pawd, String old_pawd) {
        // A zero uid or null key means there is no session, so the user is sent to log in before
        // any password field is checked.
        if (uid == 0 || key == null) {
            AppUtils.reLogin(context);
        } else if (TextUtils.isEmpty(old_pawd) || TextUtils.isEmpty(new_pawd)) {
            WinToast.toast(context, "请输入密码");
        } else if (!new_pawd.equals(new_pawd1)) {
            WinToast.toast(context, "输入的新密码不一致");
        } else {
            // The model takes the old password before the new one, the reverse of this method's
            // parameter order.
            pawdModel.updatePawd(context, uid, key, old_pawd, new_pawd, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject js = new JSONObject(s);
                        int status = js.optInt("status");
                        String msg = js.optString("message");
                        if (status == 1) {
                            WinToast.toast(context, msg);
                            pawdView.onResult(status);
                        } else if (status == -1) {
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
}
