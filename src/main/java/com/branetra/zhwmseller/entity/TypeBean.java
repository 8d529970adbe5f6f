/*
 * Maps a category-list response body: status, message and a list of categories, each with its id,
 * title, category ids, type, logo and child list.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 分类列表（MerchantShop/category_list/ 和 Index/typeList/ 的整个返回体）
 */
public class TypeBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * 一个分类；tids 主分类 id，tid 次分类 id
     */
    public static class DataBean {
        /**
         * id is a String here while the child id is an int, so comparing a category id with a
         * child id needs a conversion.
         */
        private String id;
        private String title;
        private int tids;
        private int tid;
        private int type;
        private String logo;
        /**
         * childtype stays null when the key is missing, so check it for null before iterating.
         */
        private List<ChildtypeBean> childtype;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public int getTids() { return tids; }
        public int getTid() { return tid; }
        public int getType() { return type; }
        public String getLogo() { return logo; }
        public List<ChildtypeBean> getChildtype() { return childtype; }

        public static class ChildtypeBean {
            private int id;
            private String title;

            public int getId() { return id; }
            public String getTitle() { return title; }
        }
    }
}
