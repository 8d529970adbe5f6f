/*
 * Loads a store's review summary and paged review list, and sends merchant replies, passing the
 * results to an ICommentView. getCommentList flattens each review in the server JSON into a
 * sequence of Visitable rows (title, tags, content, images, reply) for a heterogeneous list. The
 * view then renders each row by its type. Status 1 means success and -1 sends the user to log in
 * again. In getStoreComment and replyComment other statuses show the server message as a toast.
 */
package com.branetra.zhwmseller.presenter.comment;

import android.content.Context;
import android.text.TextUtils;

import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.CommentContent;
import com.branetra.zhwmseller.entity.CommentImageList;
import com.branetra.zhwmseller.entity.CommentTagList;
import com.branetra.zhwmseller.entity.CommentTitle;
import com.branetra.zhwmseller.entity.ConmmentReply;
import com.branetra.zhwmseller.entity.StoreCommentBean;
import com.branetra.zhwmseller.model.comment.CommentModel;
import com.branetra.zhwmseller.model.comment.ICommentModel;
import com.branetra.zhwmseller.presenter.BasePresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.view.comment.ICommentView;
import com.branetra.zhwmseller.view.comment.Visitable;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter {
    private ICommentView commentView;
    private ICommentModel commentModel;

    public CommentPresenter(ICommentView commentView) {
        this.commentView = commentView;
        commentModel = new CommentModel();
    }

    /**
     * The envelope is read with JSONObject, then only the data part goes through Gson into
     * StoreCommentBean.DataBean.
     */
    public void getStoreComment(final Context context, int store_id) {
        commentModel.getStoreComment(context, store_id, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject js;
                try {
                    js = new JSONObject(s);
                    int status = js.optInt("status");
                    final String message = js.optString("message");
                    if (status == 1) {
                        // optString on a nested object returns its JSON text, so this string can
                        // be re-parsed by Gson on the next lines. A missing data key gives "",
                        // which Gson turns into null.
                        String data = js.optString("data");
                        Gson gson = new Gson();
                        StoreCommentBean.DataBean dataBean = gson.fromJson(data, StoreCommentBean.DataBean.class);
                        commentView.onCommentResult(dataBean);

                    }else if (status == -1){
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Each call returns only the rows for this page and type; appending pages together is left to
     * the view.
     */
    public void getCommentList(final Context context, int store_id, int type, int page) {

        // Built fresh per request and captured by the callback, so rows from earlier pages or
        // calls never leak into this result.
        final List<Visitable> commentList = new ArrayList<>();

        commentModel.getStoreCommentList(context, store_id, type, page, new StringDialogCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(s);

                    int status = jsonObject.optInt("status");
                    String message = jsonObject.optString("message");
                    // Any status other than 1, including -1, ends here without a view callback,
                    // toast or re-login.
                    if (status == 1) {
                        JSONObject js = jsonObject.optJSONObject("data");
                        // optJSONObject and optJSONArray return null when a key is missing, so a
                        // response without data or comment throws a
                        // NullPointerException in this loop rather than a JSONException.
                        JSONArray comment = js.optJSONArray("comment");

                        // Each comment becomes a title row, optional tags, content, optional images and optional reply
                        for (int i = 0; i < comment.length(); i++) {
                            // getString for nickname throws JSONException when the field is
                            // missing, which aborts the whole page, while the other fields fall
                            // back to "".
                            JSONObject obj = comment.getJSONObject(i);

                            CommentTitle title = new CommentTitle();
                            title.setId(obj.optString("id"));
                            title.setNickname(obj.getString("nickname"));
                            title.setAdd_time(obj.optString("add_time"));
                            title.setService_score(obj.optString("food_score"));
                            title.setStore_score(obj.optString("store_score"));
                            title.setReply_content(obj.optString("reply_content"));

                            commentList.add(title);

                            // Missing or null tags give an empty list, and then no tag row is
                            // added.
                            JSONArray store_tags = obj.optJSONArray("store_tags");
                            List<String> tags = new ArrayList<>();

                            // The null check sits in the loop condition, so an absent array simply
                            // skips the loop.
                            for (int j = 0; store_tags != null && j < store_tags.length(); j++) {
                                tags.add(store_tags.get(j).toString());
                            }
                            // A tag row only appears when at least one tag exists. For example, a
                            // review with two tags gives title, tags, content; one with no tags
                            // gives title, content.
                            if (tags.size() > 0) {
                                CommentTagList taglist = new CommentTagList(tags);
                                commentList.add(taglist);
                            }

                            CommentContent content = new CommentContent();
                            content.setContent(obj.optString("content"));
                            commentList.add(content);

                            // Image URLs are collected the same way as tags; each element is
                            // turned into text with toString.
                            JSONArray img = obj.optJSONArray("img");
                            List<String> picture = new ArrayList<>();
                            for (int x = 0; img != null && x < img.length(); x++) {
                                picture.add(img.get(x).toString());
                            }

                            if (picture.size() > 0) {
                                CommentImageList imgList = new CommentImageList(picture);
                                commentList.add(imgList);
                            }

                            // A reply row is added only when reply_content is non-empty. A review
                            // with two images and a reply therefore yields five rows: title,
                            // content, images, reply, plus tags if any.
                            ConmmentReply reply = new ConmmentReply();
                            reply.setReplyContent(obj.optString("reply_content"));
                            if (reply.getReplyContent() != null && !reply.getReplyContent().equals("")) {
                                commentList.add(reply);
                            }
                        }

                        // Reached only when the whole array parses; a JSONException partway
                        // through means the view gets no list at all.
                        commentView.onCommentListResult(commentList);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Local checks run before any request: a missing login triggers re-login and empty content
     * shows a toast.
     */
    public void replyComment(final Context context, int uid, String key, String id, String content) {
        // A uid of 0 or a null key is treated as not logged in.
        if (uid == 0 || key == null) {
            AppUtils.reLogin(context);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            WinToast.toast(context,"亲~  您还没输入评论内容");
            return;
        }
        
        commentModel.replyComment(context, uid, key, id, content, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    String msg = jsonObject.optString("message");
                    // The view gets the raw status before the branch below, so it hears about -1
                    // and failure codes too. The toast or re-login comes after it.
                    commentView.onReplyResult(status);

                    if (status == 1) {
                        WinToast.toast(context,msg);
                    } else if (status == -1) {
                        AppUtils.reLogin(context);
                    } else {
                        WinToast.toast(context, msg);
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

}
