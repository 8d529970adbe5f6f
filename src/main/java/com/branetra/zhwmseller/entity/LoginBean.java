/*
 * Login response model. Only the nested DataBean carries fields: a user id, a key, a rank, a
 * mobile number and an int verification state.
 */
package com.branetra.zhwmseller.entity;

/** 登录接口 member/login/ 的 data */
public class LoginBean {

    public static class DataBean {
        private int id;
        private String key;
        private int user_rank;
        private String mobile;
        /** 0 未认证，1 审核中，2 已认证，3 认证失败 */
        private int is_renzheng;

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public int getUser_rank() {
            return user_rank;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIs_renzheng() {
            return is_renzheng;
        }

        @Override
        public String toString() {
            // Lists all five fields in declaration order.
            return "DataBean{id=" + id + ", key='" + key + "', user_rank=" + user_rank
                    + ", mobile='" + mobile + "', is_renzheng=" + is_renzheng + "}";
        }
    }
}
