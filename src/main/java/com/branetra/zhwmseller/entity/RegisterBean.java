package com.branetra.zhwmseller.entity;

/** 注册接口 member/register 的 data（内容不使用，非空即注册成功） */
public class RegisterBean {

    public static class DataBean {
    }
}
