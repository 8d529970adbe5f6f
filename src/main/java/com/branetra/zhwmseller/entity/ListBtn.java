/*
 * Button row of the material order list. Its order id and status are fixed at construction and
 * have getters only.
 */
package com.branetra.zhwmseller.entity;

/**
 * 耗材订单列表的按钮行；status 即订单状态，决定显示哪些按钮
 */
public class ListBtn {
    private String order_id;
    private String status;

    public ListBtn(String order_id, String status) {
        this.order_id = order_id;
        this.status = status;
    }

    public String getOrder_id() { return order_id; }
    public String getStatus() { return status; }
}
