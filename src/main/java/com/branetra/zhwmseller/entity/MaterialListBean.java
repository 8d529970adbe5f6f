/*
 * Material product list response. Rows are reached through getData().getList(), and each ListBean
 * holds the id, title, price, unit, sales count and image as strings.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 耗材商品列表（Release/index/ 的 data）
 */
public class MaterialListBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * prices and sale_num are strings, so sort or sum them only after parsing, since "10"
             * sorts before "9" as text.
             */
            private String prices;
            private String unit;
            private String sale_num;
            private String img;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getPrices() { return prices; }
            public String getUnit() { return unit; }
            public String getSale_num() { return sale_num; }
            public String getImg() { return img; }
        }
    }
}
