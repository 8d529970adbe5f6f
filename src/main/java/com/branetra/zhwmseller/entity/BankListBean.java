/*
 * Gson model of the merchant's payout accounts: a list of DataBean entries, each with an id, a
 * default flag, the bank, the card number, the holder name and an image.
 */
package com.branetra.zhwmseller.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商家的提现方式：银行卡或支付宝（member/userCardList 的整个返回体）
 */
public class BankListBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * 一种提现方式；defaultX 为 1 时是默认方式。作为 "bank" 回传给提现页面，所以要可序列化
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * "default" is a Java keyword, so SerializedName maps that JSON key onto defaultX.
         */
        @SerializedName("default")
        private int defaultX;
        private String open_bank;
        private String card_number;
        private String account_name;
        private String img;

        public int getId() { return id; }
        public int getDefaultX() { return defaultX; }
        public String getOpen_bank() { return open_bank; }
        public String getCard_number() { return card_number; }
        public String getAccount_name() { return account_name; }
        public String getImg() { return img; }
    }
}
