/*
 * Maps the cart response: status and message at the top, and under data a list of cart rows whose
 * ids, quantity and price all arrive as strings. Only the quantity and the local tick have
 * setters.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 购物车内容（release/cartInfo/ 的 data）
 */
public class ShoppingCarInfo {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        /**
         * 购物车的一行；choosed 只在本地记录是否勾选
         */
        public static class ListBean {
            private String rec_id;
            private String goods_id;
            private String attr_id;
            private String title;
            private String attr_value;
            private String number;
            private String price;
            private String img;
            /**
             * transient makes Gson skip this field in both directions. Every freshly parsed row
             * therefore starts unticked, and the tick is never sent back.
             */
            private transient boolean choosed;

            public String getRec_id() { return rec_id; }
            public String getGoods_id() { return goods_id; }
            public String getAttr_id() { return attr_id; }
            public String getTitle() { return title; }
            public String getAttr_value() { return attr_value; }
            public String getNumber() { return number; }
            /**
             * number is text, so changing the quantity means formatting the new count as a String.
             */
            public void setNumber(String number) { this.number = number; }
            public String getPrice() { return price; }
            public String getImg() { return img; }
            public boolean isChoosed() { return choosed; }
            public void setChoosed(boolean choosed) { this.choosed = choosed; }
        }
    }
}
