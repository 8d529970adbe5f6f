/*
 * Read-only title row of the material order list, with the order id, the order number and a string
 * status.
 */
package com.branetra.zhwmseller.entity;

/**
 * 耗材订单列表的标题行；字段名同 release/order_list/ 中订单的键
 */
public class ListTitle {
    private String order_id;
    private String order_sn;
    private String order_status;

    public String getOrder_id() { return order_id; }
    public String getOrder_sn() { return order_sn; }
    /** "0" 待支付，"1" 配送中，"2" 已完成，其他 已取消 */
    public String getOrder_status() { return order_status; }
}
