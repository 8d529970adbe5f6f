/*
 * Fetches a message list, deletes a message and loads one message's details through MessageModel,
 * then reports each result to one of two view interfaces. Each response is parsed as JSON with a
 * numeric status field. Status 1 passes data to the view, and -1 sends the user to log in again
 * through AppUtils.reLogin. Any other value, including a missing status read as 0 by optInt,
 * toasts the server's message text. The constructor decides which view is set, so one instance
 * serves either the list and delete calls or the details call.
 */
package com.branetra.zhwmseller.presenter.message;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.Message;
import com.branetra.zhwmseller.entity.MessageDetails;
import com.branetra.zhwmseller.model.message.IMessageModel;
import com.branetra.zhwmseller.model.message.MessageModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.message.IMessageDetailsView;
import com.branetra.zhwmseller.view.message.MessageView;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息presenter
 */

public class MessagePresenter extends BasePresenter {

    private IMessageModel messageModel;
    private IMessageDetailsView detailsView;
    private MessageView messageView;

    /**
     * Sets only detailsView and leaves messageView null, so only getMsgDetails may be called on an
     * instance built this way.
     */
    public MessagePresenter(IMessageDetailsView detailsView) {
        this.detailsView = detailsView;
        messageModel = new MessageModel();
    }
    /**
     * Sets only messageView and leaves detailsView null, so use getMessageList and delMessage on
     * this instance, not getMsgDetails.
     */
    public MessagePresenter(MessageView messageView) {
        this.messageView = messageView;
        messageModel = new MessageModel();
    }

//    消息列表接口
    public void getMessageList(final Context context, int uid, String key, int type, int page) {
        // Uses OkGo's plain StringCallback, while the delete call uses the same type and the
        // details call uses the project's StringDialogCallback built with the context.
        messageModel.getMessage(context, uid, key, type,page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the body is not valid JSON, the parse error is only printed, jsonObject stays
                // null and the callback returns without a toast or a view call.
                if (jsonObject == null) {
                    return;
                }
                int status = jsonObject.optInt("status");
                String msg = jsonObject.optString("message");
                if (status == 1) {
                    Gson gson=new Gson();
                    // Gson maps the whole response envelope onto Message, not just a data field,
                    // unlike getMsgDetails, which maps only data.
                    Message message=gson.fromJson(s,Message.class);
                    messageView.onResult(message);
                } else if (status == -1) {
                    AppUtils.reLogin(context);
                } else {
                    WinToast.toast(context, msg);
                }
            }
        });
    }

    // 删除消息
    public void delMessage(final Context context, int uid, String key, String id){
        messageModel.delMessage(context, uid, key, id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        // This branch runs only when status is 1, so onDelResult always receives
                        // 1.
                        messageView.onDelResult(status);
                    } else if (status == -1) {
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged here, and the view gets no delete result.
                    e.printStackTrace();
                }
            }
        });
    }

    // 消息详情
    public void getMsgDetails(final Context context, int uid, String key, String id) {
        messageModel.getMessageDetails(context, uid, key, id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    if (status == 1) {
                        // optString turns the data object back into JSON text so that Gson can map
                        // it onto MessageDetails.DataBean.
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        MessageDetails.DataBean bean = gson.fromJson(data, MessageDetails.DataBean.class);
                        detailsView.onResult(bean);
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
