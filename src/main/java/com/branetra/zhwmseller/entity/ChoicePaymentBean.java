/*
 * Gson model of an order ready to pay: the order id, the amount and the payment methods offered.
 * DataBean and PaymentBean are Serializable, so the whole data object, checked flags included, can
 * be put in an Intent extra or a Bundle.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 已生成的耗材订单和可选的支付方式（release/done/ 和 release/payInfo/ 的 data）
 */
public class ChoicePaymentBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String order_id;
        private String order_amount;
        private List<PaymentBean> payment;

        public String getOrder_id() { return order_id; }
        public String getOrder_amount() { return order_amount; }
        public List<PaymentBean> getPayment() { return payment; }

        /**
         * 一种支付方式：code 1 微信，2 支付宝；checked 只在本地记录选中
         */
        public static class PaymentBean implements Serializable {
            private int code;
            private String payment;
            private String logo;
            private String balance;
            /**
             * Gson sets this only if the reply has a "checked" key; otherwise it starts false, and
             * setChecked records the user's pick.
             */
            private boolean checked;

            public int getCode() { return code; }
            public String getPayment() { return payment; }
            public String getLogo() { return logo; }
            public String getBalance() { return balance; }
            public boolean isChecked() { return checked; }
            public void setChecked(boolean checked) { this.checked = checked; }
        }
    }
}
