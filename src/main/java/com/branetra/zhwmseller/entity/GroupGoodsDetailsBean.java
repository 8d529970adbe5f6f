/*
 * Group-buy item detail response. data holds the category, name, prices, limit flag, quantity,
 * description, a list of detail blocks and a list of image URLs. Prices, quantity and is_limited
 * are strings here, while GroupListBean keeps is_limited as an int, so code that compares the two
 * must convert.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 团购商品详情 (group/info/)，解析整个返回体。
 */
public class GroupGoodsDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String category_id;
        private String category_name;
        private String icon;
        private String name;
        private String price;
        private String market_price;
        private String is_limited;
        private String quantity;
        private String description;
        private List<DetailBean> detail;
        /**
         * Plain strings, not beans.
         */
        private List<String> images;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getIs_limited() {
            return is_limited;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getDescription() {
            return description;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * 详情的一项：type "1" 文字，"2" 图片 (content 是图片地址)。
         */
        public static class DetailBean implements Serializable {
            /**
             * This class is Serializable and has setters, unlike its enclosing DataBean, so detail
             * blocks can be serialized or edited on their own.
             */
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
