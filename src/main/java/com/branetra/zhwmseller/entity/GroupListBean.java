/*
 * Group-buy product list response. Each DataBean gives the id, name, icon, price, sold count and
 * total quantity as strings, and is_limited and status as ints.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 团购商品列表 (group/productList/)，解析整个返回体。
 * status：1 已下架，2 上架中；is_limited：1 限量，2 不限。
 */
public class GroupListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String icon;
        private String price;
        private String sale_quantity;
        private String quantity;
        /**
         * is_limited and status are ints, so a missing key reads as 0, which is neither of the
         * documented values 1 and 2.
         */
        private int is_limited;
        private int status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public String getSale_quantity() {
            return sale_quantity;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getIs_limited() {
            return is_limited;
        }

        public int getStatus() {
            return status;
        }
    }
}
