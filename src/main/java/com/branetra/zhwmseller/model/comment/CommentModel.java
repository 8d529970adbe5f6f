/*
 * Wraps the store review endpoints. The review summary and a paged, filtered review list are
 * fetched with sendGetRequest, while replies go through getRequest with a plain StringCallback.
 */
package com.branetra.zhwmseller.model.comment;

import android.content.Context;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.model.BaseModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class CommentModel extends BaseModel implements ICommentModel {

        @Override
        public void getStoreComment(Context context, int store_id, StringDialogCallback stringCallback) {
                HttpParams params = new HttpParams();
                params.put("store_id",store_id);
                sendGetRequest(context,"member/storeComment/",params,stringCallback);
        }

        /**
         * Parameter names change on the way out: id is the user id sent as user_id, and orderId is
         * sent under the name id. Swapping them would address the wrong record.
         */
        @Override
        public void replyComment(Context context, int id, String key, String orderId, String content, StringCallback stringCallback){
                HttpParams params = new HttpParams();
                params.put("user_id",id);
                params.put("key",key);
                params.put("id",orderId);
                params.put("content",content);
                getRequest(context,"member/reply/",params,stringCallback);
        }

        /**
         * is_pic is sent under the name type, alongside store_id and page. No user id or key is
         * sent.
         */
        @Override
        public void getStoreCommentList(Context context, int store_id, int is_pic, int page, StringDialogCallback stringCallback) {
                HttpParams params = new HttpParams();
                params.put("store_id",store_id);
                params.put("type",is_pic);
                params.put("page",page);
                sendGetRequest(context,"member/comments/",params,stringCallback);
        }
}
