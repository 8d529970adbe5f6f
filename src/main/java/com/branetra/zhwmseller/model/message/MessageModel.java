/*
 * Builds the message requests. Each method packs the user id and key, plus its own fields, into
 * HttpParams. It passes them with a member path to the inherited getRequest, and the reply goes to
 * the caller's callback.
 */
package com.branetra.zhwmseller.model.message;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class MessageModel extends BaseModel implements IMessageModel {

    @Override
    public void getMessage(Context context, int uid, String key, int page, int forward, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        // The argument named page is sent as type, and forward is sent as page, so callers must
        // pass them in that order.
        params.put("type", page);
        params.put("page", forward);
        getRequest(context, "member/message", params, stringCallback);
    }

    @Override
    public void delMessage(Context context, int uid, String key, String id, StringCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        params.put("id", id);
        getRequest(context, "member/delMsg", params, stringCallback);
    }

    @Override
    public void getMessageDetails(Context context, int uid, String key, String msg_id, StringDialogCallback stringDialogCallback) {
        HttpParams params = new HttpParams();
        params.put("user_id", uid);
        params.put("key", key);
        // The message id is sent under the name id, the same field name delMessage uses.
        params.put("id", msg_id);
        getRequest(context, "member/readMsg", params, stringDialogCallback);
    }

}
