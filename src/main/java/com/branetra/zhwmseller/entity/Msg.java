package com.branetra.zhwmseller.entity;

/** 获取短信验证码 member/getmsgcode 的 data */
public class Msg {

    public static class DataBean {
        /** 验证码，按字符串保存以保留开头的 0 */
        private String code;

        public String getCode() {
            return code;
        }
    }
}
