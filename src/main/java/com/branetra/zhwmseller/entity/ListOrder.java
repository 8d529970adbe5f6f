/*
 * One goods line of a material order: image, name, attribute, price and count are all strings.
 */
package com.branetra.zhwmseller.entity;

/**
 * 耗材订单列表中的一行商品；字段名同订单 goods_list 的键，order_id 由所属订单补上
 */
public class ListOrder {
    private String order_id;
    private String goods_img;
    private String goods_name;
    private String goods_attr_value;
    private String goods_price;
    private String goods_number;

    public String getOrder_id() { return order_id; }
    /**
     * This is the only setter, so the owning order's id can be written onto each line after the
     * other fields are read.
     */
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getGoods_img() { return goods_img; }
    public String getGoods_name() { return goods_name; }
    public String getGoods_attr_value() { return goods_attr_value; }
    public String getGoods_price() { return goods_price; }
    public String getGoods_number() { return goods_number; }
}
