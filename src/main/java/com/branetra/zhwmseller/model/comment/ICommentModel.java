/*
 * Contract for store review requests: reading a store's reviews as a summary or by page, and
 * replying to one with the user id and key.
 */
package com.branetra.zhwmseller.model.comment;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.lzy.okgo.callback.StringCallback;

public interface ICommentModel {
    void getStoreComment(Context context, int sid, StringDialogCallback stringCallback);

    void getStoreCommentList(Context context, int sid, int is_pic, int page, StringDialogCallback stringCallback);

    void replyComment(Context context,int id,String key,String orderId,String content, StringCallback stringCallback);
}
