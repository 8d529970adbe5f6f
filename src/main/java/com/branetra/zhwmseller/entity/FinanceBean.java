/*
 * Holds a finance reply in two levels: an outer status and message wrapping a DataBean payload,
 * and DataBean as one flat record of figures. Each field is read and written only through its own
 * getter and setter pair, with no checks or conversion. The outer shape matches the status, data
 * and message fields of Result, so it describes the same envelope with a fixed payload type.
 */
package com.branetra.zhwmseller.entity;

public class FinanceBean {

    /**
     * Plain int, so it reads as 0 when never set.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so callers reading getData() fields must check it first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of the payload's values, keeping the underscore names as given; a null or zero
     * field simply means it was never set.
     */
    public static class DataBean {

        private String s_uid;
        private String shang_name;
        /**
         * Amount and count fields here are text, except web_tc and total_amount as double and
         * tx_amount as int, so callers must parse the strings before doing arithmetic.
         */
        private String order_amount;
        /**
         * Held as double, so money sums built from it can carry binary rounding, e.g. 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double web_tc;
        private String order_number;
        private String goods_amount;
        private String sale_amount;
        private String bonus_amount;
        private String lunch_amount;
        private String shipping_num;
        private String shipping_free;
        private String group_amount;
        /**
         * Double like web_tc; compare totals with a tolerance rather than ==.
         */
        private double total_amount;
        private String tx_number;
        /**
         * Whole-number int, so a fractional part cannot be stored here, unlike total_amount.
         */
        private int tx_amount;
        private String person;

        public void setS_uid(String s_uid) {
            this.s_uid = s_uid;
        }

        public String getS_uid() {
            return s_uid;
        }

        public void setShang_name(String shang_name) {
            this.shang_name = shang_name;
        }

        public String getShang_name() {
            return shang_name;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setWeb_tc(double web_tc) {
            this.web_tc = web_tc;
        }

        public double getWeb_tc() {
            return web_tc;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public void setBonus_amount(String bonus_amount) {
            this.bonus_amount = bonus_amount;
        }

        public String getBonus_amount() {
            return bonus_amount;
        }

        public void setLunch_amount(String lunch_amount) {
            this.lunch_amount = lunch_amount;
        }

        public String getLunch_amount() {
            return lunch_amount;
        }

        public void setShipping_num(String shipping_num) {
            this.shipping_num = shipping_num;
        }

        public String getShipping_num() {
            return shipping_num;
        }

        public void setShipping_free(String shipping_free) {
            this.shipping_free = shipping_free;
        }

        public String getShipping_free() {
            return shipping_free;
        }

        public void setGroup_amount(String group_amount) {
            this.group_amount = group_amount;
        }

        public String getGroup_amount() {
            return group_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTx_number(String tx_number) {
            this.tx_number = tx_number;
        }

        public String getTx_number() {
            return tx_number;
        }

        public void setTx_amount(int tx_amount) {
            this.tx_amount = tx_amount;
        }

        public int getTx_amount() {
            return tx_amount;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getPerson() {
            return person;
        }
    }
}
