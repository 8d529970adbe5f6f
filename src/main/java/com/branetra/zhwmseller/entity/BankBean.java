/*
 * Gson model of the bank list reply: data is a list of banks, each with an id, a title and a logo
 * path that ChoiceBankAdapter appends to its base address.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 可选的银行（member/cardList 的整个返回体）
 */
public class BankBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String logo;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getLogo() { return logo; }
    }
}
