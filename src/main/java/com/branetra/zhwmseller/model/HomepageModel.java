/*
 * Builds the homepage request for a user and sends it through the inherited GET helper with a
 * dialog callback.
 */
package com.branetra.zhwmseller.model;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.model.HttpParams;

public class HomepageModel extends BaseModel implements IHomepageModel {

    @Override
    public void userGetHp(Context context, int user_id, String key, StringDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("key", key);
        // user_id and key go out as query parameters on a GET to INDEX.
        sendGetRequest(context, INDEX, params, callback);
    }
}
