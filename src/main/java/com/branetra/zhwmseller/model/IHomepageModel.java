/*
 * Contract for the homepage request, implemented by HomepageModel, which sends user_id and key to
 * INDEX.
 */
package com.branetra.zhwmseller.model;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

public interface IHomepageModel {

    /*首页网络请求*/
    void userGetHp(Context context, int user_id, String key, StringDialogCallback callback);


}
