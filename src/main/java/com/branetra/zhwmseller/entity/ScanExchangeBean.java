/*
 * Models the data part of the redemption-record response as a list of records, each with order
 * number, price and use time as strings.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 核销记录 (member/codeList/)，只解析 data 部分。used_time 是秒级时间戳字符串。
 */
public class ScanExchangeBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_sn;
            private String price;
            /**
             * Because the value is in seconds, used_time must be parsed and multiplied by 1000
             * before it is used as Java milliseconds.
             */
            private String used_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getPrice() {
                return price;
            }

            public String getUsed_time() {
                return used_time;
            }
        }
    }
}
