/*
 * Store information payload. Only the nested DataBean has fields: avatar, name, hours, minimum
 * order, address, phone, notice and several int states.
 */
package com.branetra.zhwmseller.entity;

/**
 * 店铺信息 (member/myStore)，只解析 data 部分。
 */
public class MyShopBean {

    public static class DataBean {
        private String head_portrait;
        private String nickname;
        private String open_time;
        /**
         * start_price is a string and must be parsed before it is compared with an order amount.
         */
        private String start_price;
        private String address;
        private String tel;
        /**
         * These flags are ints here, while CouponSettingBean keeps its switches as "1"/"0"
         * strings. A missing key reads as 0.
         */
        private int is_renzheng;
        private int business;
        private String notice;
        private int full_cut;
        private int cash_coupon;
        private int use_bonus;

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public int getIs_renzheng() {
            return is_renzheng;
        }

        public int getBusiness() {
            return business;
        }

        public String getNotice() {
            return notice;
        }

        public int getFull_cut() {
            return full_cut;
        }

        public int getCash_coupon() {
            return cash_coupon;
        }

        public int getUse_bonus() {
            return use_bonus;
        }
    }
}
