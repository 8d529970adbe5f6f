/*
 * Presenter for the login screen: login checks the mobile number and password, then network
 * connectivity, and only then sends the credentials through LoginModel. On status 1 the data field
 * is parsed with Gson into LoginBean.DataBean and handed to ILoginView's onLogin; otherwise the
 * server message is toasted.
 */
package com.branetra.zhwmseller.presenter.Login;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.LoginBean;
import com.branetra.zhwmseller.model.login.ILoginModel;
import com.branetra.zhwmseller.model.login.LoginModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.view.login.ILoginView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录的P层
 * 调用者，在model层得到的数据的基础上进行判断，进行逻辑操作，判断使用view层的哪个控件显示output出来。
 */

public class LoginPresenter extends BasePresenter {

    private ILoginView userLoginView;
    private ILoginModel userLoginModel;

    public LoginPresenter(ILoginView userLoginView) {
        super();
        this.userLoginView = userLoginView;
        userLoginModel = new LoginModel();
    }

    public void login(final Context context, String mobile, String password) {
        if (TextUtils.isEmpty(mobile)) {
            WinToast.toast(context, "请输入电话号码");
        } else if (!Utils.isMobileNO(mobile)) {
            WinToast.toast(context, "请输入正确的电话号码");
        } else if (TextUtils.isEmpty(password)) {
            WinToast.toast(context, "请输入密码");
        } else if (!Utils.isNetworkConnected(context)) {
            WinToast.toast(context, "当前网络不可用");
        } else {

            userLoginModel.userLogin(context, mobile, password, new StringDialogCallback(context) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        // Any status other than 1, including 0 when the key is missing, leaves the
                        // view untouched and only shows the message.
                        if (status == 1) {
                            String data = jsonObject.optString("data");
                            Gson gson = new Gson();
                            LoginBean.DataBean login = gson.fromJson(data, LoginBean.DataBean.class);
                            userLoginView.onLogin(login);
                        } else {
                            WinToast.toast(context, msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        WinToast.toast(context, "登录失败，请稍后重试");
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
