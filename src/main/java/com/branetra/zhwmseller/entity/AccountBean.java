/*
 * Gson model of the account reply: status and message wrap a DataBean holding the balance and a
 * list of transaction records. The fields are read-only through getters and are filled from JSON
 * keys of the same names.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 账户余额和收支明细（member/withdrawal 的整个返回体）
 */
public class AccountBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Balance and amounts stay strings as sent, so any arithmetic needs parsing first.
         */
        private String balance;
        private List<ListBean> list;

        public String getBalance() { return balance; }
        public List<ListBean> getList() { return list; }

        /**
         * 一条收支记录；process_type "2" 为提现，可查看提现详情
         */
        public static class ListBean {
            private int id;
            private String amount;
            private String balance;
            private String paid_time;
            private String add_time;
            private String type;
            /**
             * Compared as a string: "2", not 2.
             */
            private String process_type;

            public int getId() { return id; }
            public String getAmount() { return amount; }
            public String getBalance() { return balance; }
            public String getPaid_time() { return paid_time; }
            public String getAdd_time() { return add_time; }
            public String getType() { return type; }
            public String getProcess_type() { return process_type; }
        }
    }
}
