/*
 * Declares the seller app's message calls: listing a page of messages, deleting one message, and
 * reading one message in detail, each answered through an OkGo callback.
 */
package com.branetra.zhwmseller.model.message;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

public interface IMessageModel {

    void getMessage(Context context, int uid, String key, int page, int forward, StringCallback stringCallback);

    void delMessage(Context context, int uid, String key, String id, StringCallback stringCallback);

    void getMessageDetails(Context context, int uid, String key, String msg_id, StringDialogCallback stringDialogCallback);
}
