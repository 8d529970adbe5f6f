/*
 * Goods list response: a status, a message and a list of DataBean items, each exposing only id,
 * title, image URL and type id.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表（MerchantShop/shopList/ 的整个返回体）
 */
public class GoodsManageEntity {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * 一个商品；作为 "data" 传给修改页面，所以要可序列化
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String img_url;
        private String type_id;

        /**
         * Declaring the three-argument constructor removes Java's implicit no-argument one, so
         * this constructor is written out to keep an empty one.
         */
        public DataBean() {
        }

        /**
         * Builds an item without an image, so img_url stays null.
         */
        public DataBean(String id, String title, String type_id) {
            this.id = id;
            this.title = title;
            this.type_id = type_id;
        }

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getImg_url() { return img_url; }
        public String getType_id() { return type_id; }
    }
}
