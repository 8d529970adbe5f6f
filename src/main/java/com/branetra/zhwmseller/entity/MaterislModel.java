/*
 * Material product detail response: data wraps an InfoBean with the product fields and its spec
 * list. status and message describe the call.
 */
package com.branetra.zhwmseller.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 耗材商品详情（release/detail/ 的 data）
 */
public class MaterislModel {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() { return info; }

        /**
         * number 为整件商品的库存，cart_number 为购物车里的件数，content 为详情页的路径
         */
        public static class InfoBean {
            /**
             * Gson reads the JSON key "id" into idX through this annotation. The field can be
             * renamed without changing parsing as long as the annotation stays.
             */
            @SerializedName("id")
            private String idX;
            private String title;
            private String img;
            /**
             * number and cart_number are ints, so a missing key gives 0; for example a number of 0
             * can't be told apart from an absent value.
             */
            private int number;
            private int cart_number;
            private String prices;
            private String unit;
            private String area;
            private String packing_list;
            private String content;
            private List<SpecBean> spec;

            public String getIdX() { return idX; }
            public String getTitle() { return title; }
            public String getImg() { return img; }
            public int getNumber() { return number; }
            public int getCart_number() { return cart_number; }
            public String getPrices() { return prices; }
            public String getUnit() { return unit; }
            public String getArea() { return area; }
            public String getPacking_list() { return packing_list; }
            public String getContent() { return content; }
            public List<SpecBean> getSpec() { return spec; }
        }
    }
}
