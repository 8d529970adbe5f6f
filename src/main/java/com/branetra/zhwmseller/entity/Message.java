/*
 * Message list response: data is a list of read-only DataBean rows with the id, title, time, read
 * flag and linked order id, all as strings.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 消息列表 (member/message)，解析整个返回体。
 * add_time 是秒级时间戳字符串，is_read "0" 未读，order_id 为空表示与订单无关。
 */
public class Message {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * A timestamp in seconds held as text; for example "1700000000" must be multiplied by 1000
         * for Java's millisecond time.
         */
        private String add_time;
        private String is_read;
        private String order_id;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
