/*
 * Presenter for the home page: getMainInfo requests the homepage data for a uid and key through
 * HomepageModel and reports back to IMainView. Status 1 parses the whole data field into MainBean
 * for onHomePage. Every other outcome, including each non-1 status, unreadable JSON and transport
 * errors, ends in the view's onError.
 */
package com.branetra.zhwmseller.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.MainBean;
import com.branetra.zhwmseller.model.HomepageModel;
import com.branetra.zhwmseller.model.IHomepageModel;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.main.IMainView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页的P层
 */

public class MainPresenter extends BasePresenter {

    private IMainView userMainView;
    private IHomepageModel userMainModel;

    public MainPresenter(IMainView userMainView) {
        super();
        this.userMainView = userMainView;
        userMainModel = new HomepageModel();
    }

    public void getMainInfo(final Context context, final int uid, String key) {
        userMainModel.userGetHp(context, uid, key, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logs the Response object, not the body string s.
                Log.i("result", "主页onSuccess: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        // MainBean itself is the target type, not a nested DataBean as in the
                        // login presenters.
                        MainBean result = gson.fromJson(data, MainBean.class);
                        userMainView.onHomePage(result);
                    } else if (status == -1) {
                        AppUtils.reLogin(context);
                        userMainView.onError();
                    } else if (status==0){
                        WinToast.toast(context,msg);
                        userMainView.onError();
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else{
                        WinToast.toast(context, msg);
                        userMainView.onError();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    userMainView.onError();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // The view is told before the base callback handles the error.
                userMainView.onError();
                super.onError(call, response, e);
            }
        });
    }
}
