/*
 * Title row of the comment list, holding the reviewer's nickname, two scores, the time and the
 * reply text, all as strings that are filled through setters. type() returns the int view type
 * that TypeFactory picks for this row class.
 */
package com.branetra.zhwmseller.entity;

import com.branetra.zhwmseller.view.comment.TypeFactory;
import com.branetra.zhwmseller.view.comment.Visitable;

/**
 * 评价列表的标题行：昵称、评分、时间和回复状态。
 */
public class CommentTitle implements Visitable {
    private String id;
    private String nickname;
    /**
     * Both scores stay strings, so a reader parses them before using them as numbers.
     */
    private String store_score;
    private String service_score;
    private String add_time;
    private String reply_content;

    /**
     * The static type of this is CommentTitle, so Java overloading runs the CommentTitle variant
     * of TypeFactory.type.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStore_score() {
        return store_score;
    }

    public void setStore_score(String store_score) {
        this.store_score = store_score;
    }

    public String getService_score() {
        return service_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
