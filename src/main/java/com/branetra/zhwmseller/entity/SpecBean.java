/*
 * Holds one spec as four strings with only getters. nums is text, so a stock check must parse it
 * first.
 */
package com.branetra.zhwmseller.entity;

/**
 * 耗材商品的规格：attr_id、名称、价格和库存 nums
 */
public class SpecBean {
    private String attr_id;
    private String title;
    private String price;
    private String nums;

    public String getAttr_id() { return attr_id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getNums() { return nums; }
}
