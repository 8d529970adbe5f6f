/*
 * Maps the goods-detail response: status and message describe the call, and data holds one item's
 * fields, its spec list and its image URL. Only getters exist, so nothing in this class writes the
 * fields.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 商品详情（MerchantShop/shopDetail/ 的 data）
 */
public class GoodsDetailsBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String title;
        private String prices;
        private String content;
        private String type_name;
        /**
         * This is a string and separate from the outer int status of the response.
         */
        private String status;
        private String type_id;
        private List<ShopSpecBean> shop_spec;
        private String img_url;
        private String lunch_box;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getPrices() { return prices; }
        public String getContent() { return content; }
        public String getType_name() { return type_name; }
        public String getStatus() { return status; }
        public String getType_id() { return type_id; }
        public List<ShopSpecBean> getShop_spec() { return shop_spec; }
        public String getImg_url() { return img_url; }
        public String getLunch_box() { return lunch_box; }
    }
}
