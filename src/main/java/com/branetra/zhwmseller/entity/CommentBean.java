/*
 * Gson model of one customer review: the nickname, store and food scores, text, merchant reply,
 * tags and image list. The scores are strings and need parsing before any arithmetic. Lists
 * missing from the reply are null, not empty.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 一条用户评价。
 */
public class CommentBean {
    private String id;
    private String nickname;
    private String store_score;
    private String food_score;
    private String add_time;
    private String reply_content;
    private String content;
    private List<String> store_tags;
    private List<String> img;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStore_score() {
        return store_score;
    }

    public String getFood_score() {
        return food_score;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getContent() {
        return content;
    }

    public List<String> getStore_tags() {
        return store_tags;
    }

    public List<String> getImg() {
        return img;
    }
}
