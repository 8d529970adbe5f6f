/*
 * Message detail payload. Only the nested DataBean has fields: a title and a content string.
 */
package com.branetra.zhwmseller.entity;

/**
 * 消息详情 (member/readMsg)，只解析 data 部分。
 */
public class MessageDetails {

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
