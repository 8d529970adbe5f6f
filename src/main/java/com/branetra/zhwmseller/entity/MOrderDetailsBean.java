/*
 * Material order detail response: status and message wrap a DataBean. It holds the order number, a
 * string status, the amount, the recipient, province, city and district names with a street
 * address, the time, the payment and the goods lines.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 耗材订单详情（release/orderDetail/ 的 data）
 */
public class MOrderDetailsBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    /**
     * order_status："0" 待支付，"1" 配送中，"2" 已完成，"3" 已取消
     */
    public static class DataBean {
        private String order_sn;
        private String order_status;
        /**
         * order_amount is a string, so a total like 25.00 must be parsed, not compared as text.
         */
        private String order_amount;
        private String consignee;
        private String mobile;
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;
        private String add_time;
        private String payment;
        private List<GoodsListBean> goods_list;

        public String getOrder_sn() { return order_sn; }
        public String getOrder_status() { return order_status; }
        public String getOrder_amount() { return order_amount; }
        public String getConsignee() { return consignee; }
        public String getMobile() { return mobile; }
        public String getProvince_name() { return province_name; }
        public String getCity_name() { return city_name; }
        public String getDistrict_name() { return district_name; }
        public String getAddress() { return address; }
        public String getAdd_time() { return add_time; }
        public String getPayment() { return payment; }
        public List<GoodsListBean> getGoods_list() { return goods_list; }

        /**
         * Each goods line keeps price and number as strings; for example price "3.50" and number
         * "4" give 14.00 only after both are parsed.
         */
        public static class GoodsListBean {
            private String goods_name;
            private String goods_price;
            private String goods_attr_value;
            private String goods_number;
            private String goods_img;

            public String getGoods_name() { return goods_name; }
            public String getGoods_price() { return goods_price; }
            public String getGoods_attr_value() { return goods_attr_value; }
            public String getGoods_number() { return goods_number; }
            public String getGoods_img() { return goods_img; }
        }
    }
}
