/*
 * Group voucher lookup result with four read-only strings. worth and price are kept as text, so
 * any arithmetic on them needs parsing first.
 */
package com.branetra.zhwmseller.entity;

/**
 * 团购券信息 (member/groupInfo/ 的 data)：名称、面值、收益、编码。
 */
public class GropInfoBean {
    private String name;
    private String worth;
    private String price;
    private String code;

    public String getName() {
        return name;
    }

    public String getWorth() {
        return worth;
    }

    public String getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }
}
