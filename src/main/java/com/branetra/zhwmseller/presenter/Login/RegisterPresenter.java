/*
 * Presenter for sign-up: getCode asks RegisterModel to send a verification code, and register
 * submits mobile, code and password once local checks pass. Each response is parsed as a
 * status/message/data envelope; on status 1 Gson turns data into Msg.DataBean or
 * RegisterBean.DataBean for IRegisterView, otherwise the server message is toasted. A successful
 * registration also saves the mobile number to shared preferences before the view is told. The
 * countdown on the send-code button starts only after the server accepts the request.
 */
package com.branetra.zhwmseller.presenter.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.entity.RegisterBean;
import com.branetra.zhwmseller.model.login.IRegisterModel;
import com.branetra.zhwmseller.model.login.RegisterModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.CountDownTimerUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.view.login.IRegisterView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册的P层
 * 调用者，在model层得到的数据的基础上进行判断，进行逻辑操作，判断使用view层的哪个控件显示output出来。
 */

public class RegisterPresenter extends BasePresenter {
    private IRegisterView userRegisterView;
    private IRegisterModel userRegisterModel;
    /**
     * Package-visible and assigned only when registration succeeds; each success fetches the
     * configuration preferences again.
     */
    SharedPreferences sharedPreferences;

    public RegisterPresenter(IRegisterView userRegisterView) {
        super();
        this.userRegisterView = userRegisterView;
        userRegisterModel = new RegisterModel();
    }


    public void getCode(final Context context, String mobile, int type, final Button btnCode) {
        if (TextUtils.isEmpty(mobile)) {
            WinToast.toast(context, "请输入电话号码");
        } else if (!Utils.isMobileNO(mobile)) {
            WinToast.toast(context, "请输入正确的电话号码");
        } else {
            userRegisterModel.getCode(context, mobile, type, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        // Only status 1 passes data to the view and starts the countdown, so no
                        // countdown starts on btnCode when the request is rejected.
                        if (status == 1) {
                            String data = jsonObject.optString("data");
                            Gson gson = new Gson();
                            Msg.DataBean dataBean = gson.fromJson(data, Msg.DataBean.class);
                            userRegisterView.onMsg(dataBean);
                            WinToast.toast(context, msg);
                            //倒计时控件,将需要的控件和时间传入类使用
                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnCode, 60000, 1000);
                            // 60000 ms in total with 1000 ms ticks gives sixty one-second steps on
                            // btnCode.
                            countDownTimerUtils.start();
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
                    new CountDownTimerUtils(btnCode, 30000, 1000);
                    // 网络失败时没有响应
                    if (response != null) {
                        Logger.logE("2342432424", response.message());
                    }
                }
            });
        }
    }

    public void register(final Context context, final String mobile, final String pawd1, String pawd2, String code) {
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
            // Only pawd1 goes to the model; the checks above ensure it equals pawd2.
            userRegisterModel.userRegister(context, mobile, code, pawd1, new StringDialogCallback(context) {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");

                        if (status == 1) {
                            // A fixed success text is shown instead of the server message.
                            WinToast.toast(context, "注册成功");
                            String data = jsonObject.optString("data");

                            Gson gson = new Gson();
                            RegisterBean.DataBean register = gson.fromJson(data, RegisterBean.DataBean.class);
                            // The mobile is saved under name in configuration before onRegister
                            // runs; apply updates the in-memory preferences at once and writes to
                            // disk in the background.
                            sharedPreferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("name", mobile);
                            editor.apply();
                            userRegisterView.onRegister(register);

                        } else {
                            WinToast.toast(context, msg);
                        }
                    } catch (JSONException e) {
                        // Unlike getCode, a malformed body here also shows a failure toast.
                        e.printStackTrace();
                        WinToast.toast(context, "注册失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });

        }
    }

}
