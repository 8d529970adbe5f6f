/*
 * Contract for the group-buy code requests, each keyed by the user id and key and answered through
 * a StringDialogCallback.
 */
package com.branetra.zhwmseller.model.canceltext;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;

public interface ICancleTextModel {
    void groupInfo(Context context, int uid, String key,String id,String code, StringDialogCallback cb);
    void checkCode(Context context, int uid, String key, String code, StringDialogCallback cb);
    void getCodeListRecord(Context context,int uid, String key, String date, int page, StringDialogCallback cb);
}
