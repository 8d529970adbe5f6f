/*
 * Group-buy order detail response: status and message wrap one DataBean of string fields. They
 * cover the item, price, expected income, coupon and bonus deductions, voucher code, time, payment
 * and status.
 */
package com.branetra.zhwmseller.entity;

/**
 * 团购订单详情（group/orderDetail/ 的整个返回体）
 */
public class GroupOrderetailsBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String icon;
        private String name;
        private String price;
        private String expected_income;
        private String cash_coupon;
        private String bonus;
        private String remarks;
        private String code;
        private String addtime;
        private String payment;
        /**
         * The order status is a string, separate from the outer int status of the response.
         */
        private String status;

        public String getIcon() { return icon; }
        public String getName() { return name; }
        public String getPrice() { return price; }
        public String getExpected_income() { return expected_income; }
        public String getCash_coupon() { return cash_coupon; }
        public String getBonus() { return bonus; }
        public String getRemarks() { return remarks; }
        public String getCode() { return code; }
        public String getAddtime() { return addtime; }
        public String getPayment() { return payment; }
        public String getStatus() { return status; }
    }
}
