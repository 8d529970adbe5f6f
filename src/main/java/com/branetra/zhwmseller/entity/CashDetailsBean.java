/*
 * Gson model of one withdrawal's details: a DataBean with the time, amount, status code and target
 * account.
 */
package com.branetra.zhwmseller.entity;

/**
 * 一次提现的详情（member/withdrawalDetail 的整个返回体）
 */
public class CashDetailsBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    /**
     * is_paid 为提现状态码，由 StringUtils.castOutStatus 转成文字
     */
    public static class DataBean {
        private String add_time;
        /**
         * An int code, not text; Gson fails to parse the reply if a non-numeric value arrives
         * here.
         */
        private int is_paid;
        /**
         * The amount stays a string as sent.
         */
        private String amount;
        private String account_name;
        private String open_bank;
        private String card_number;

        public String getAdd_time() { return add_time; }
        public int getIs_paid() { return is_paid; }
        public String getAmount() { return amount; }
        public String getAccount_name() { return account_name; }
        public String getOpen_bank() { return open_bank; }
        public String getCard_number() { return card_number; }
    }
}
