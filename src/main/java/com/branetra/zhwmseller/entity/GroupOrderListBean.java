/*
 * Group-buy order list response. The rows sit one level down, so callers reach them through
 * getData().getList(), and either step is null when its key is missing. Each ListBean is a
 * read-only order row with the buyer's mobile, remarks, merchant income and a string status.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 团购订单列表（group/orderList/ 的整个返回体）
 */
public class GroupOrderListBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        /**
         * status "2" 待核销，"3" 已核销
         */
        public static class ListBean {
            private String id;
            private String icon;
            private String name;
            private String addtime;
            /**
             * Income stays a string such as "12.50" and must be parsed before summing.
             */
            private String shang_income;
            private String mobile;
            private String remarks;
            private String status;

            public String getId() { return id; }
            public String getIcon() { return icon; }
            public String getName() { return name; }
            public String getAddtime() { return addtime; }
            public String getShang_income() { return shang_income; }
            public String getMobile() { return mobile; }
            public String getRemarks() { return remarks; }
            public String getStatus() { return status; }
        }
    }
}
