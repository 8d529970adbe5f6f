/*
 * Shared base for the presenters, with static helpers that read a JSON response envelope made of
 * status, message and data fields.
 */
package com.branetra.zhwmseller.presenter;

import android.content.Context;

import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.widget.WinToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  所有Presenter的基类
 */
public class BasePresenter {

    /**
     * 返回 status；-1 时重新登录，其他失败提示 message
     */
    protected static int status(Context context, String s) {
        // Stays 0 when the body is not valid JSON, so callers see a non-success code; optInt also
        // yields 0 when the status key is missing.
        int status = 0;
        try {
            JSONObject js = new JSONObject(s);
            status = js.optInt("status");
            if (status == -1) {
                AppUtils.reLogin(context);
            } else if (status != 1) {
                WinToast.toast(context, js.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    protected static String data(String s) {
        try {
            // Yields an empty string when the data key is absent, while unparseable input returns
            // null below.
            return new JSONObject(s).optString("data");
        } catch (JSONException e) {
            return null;
        }
    }
}
