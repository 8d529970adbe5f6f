/*
 * Delivery order detail response: status and message wrap one DataBean that carries the courier,
 * the discounts, the buyer's address, the order number and time, the ordered goods and the action
 * buttons. Reading code walks data.getGoods_list() for item rows and data.getBtn() for buttons.
 * Either list is null when its key is absent. Almost every field is a string, so the reader parses
 * amounts and flags itself.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 外卖订单详情（member/goodsOrderDetail 的 data），金额类字段是可解析的小数字符串
 */
public class GoodsOrderDetailBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String send_name;
        private String send_mobile;
        /**
         * This is the order's own message and is distinct from the outer response message that has
         * the same name.
         */
        private String message;
        private String cut_money;
        private String bonus;
        private String cash_coupon;
        private String shang_first_order;
        private String web_first_order;
        private String is_free;
        private String shipping_free;
        private String lunch_box;
        /**
         * balance and present are doubles, unlike the other amounts. A missing key leaves them at
         * 0.0, so zero can't be told apart from an absent value.
         */
        private double balance;
        private double present;
        private String step_status;
        private String run_photo;
        private String order_sn;
        private String add_time;
        private String consignee;
        private String mobile;
        private String city;
        private String district;
        private String address;
        private String web_message_reply;
        private String msg_reply;
        private List<GoodsList> goods_list;
        private List<BtnBean> btn;

        public String getSend_name() { return send_name; }
        public String getSend_mobile() { return send_mobile; }
        public String getMessage() { return message; }
        public String getCut_money() { return cut_money; }
        public String getBonus() { return bonus; }
        public String getCash_coupon() { return cash_coupon; }
        public String getShang_first_order() { return shang_first_order; }
        public String getWeb_first_order() { return web_first_order; }
        public String getIs_free() { return is_free; }
        public String getShipping_free() { return shipping_free; }
        public String getLunch_box() { return lunch_box; }
        public double getBalance() { return balance; }
        public double getPresent() { return present; }
        public String getStep_status() { return step_status; }
        public String getRun_photo() { return run_photo; }
        public String getOrder_sn() { return order_sn; }
        public String getAdd_time() { return add_time; }
        public String getConsignee() { return consignee; }
        public String getMobile() { return mobile; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public String getAddress() { return address; }
        public String getWeb_message_reply() { return web_message_reply; }
        public String getMsg_reply() { return msg_reply; }
        public List<GoodsList> getGoods_list() { return goods_list; }
        public List<BtnBean> getBtn() { return btn; }

        public static class GoodsList {
            private String goods_name;
            private String attr_value;
            /**
             * Quantity and price stay strings; a line total such as 2 × 12.50 = 25.00 needs both
             * parsed first.
             */
            private String goods_number;
            private String goods_price;

            public String getGoods_name() { return goods_name; }
            public String getAttr_value() { return attr_value; }
            public String getGoods_number() { return goods_number; }
            public String getGoods_price() { return goods_price; }
        }

        /**
         * One action button: lang is its label, url is the request path and btn_id is a numeric
         * id.
         */
        public static class BtnBean {
            private String lang;
            private String url;
            private int btn_id;

            public String getLang() { return lang; }
            public String getUrl() { return url; }
            public int getBtn_id() { return btn_id; }
        }
    }
}
