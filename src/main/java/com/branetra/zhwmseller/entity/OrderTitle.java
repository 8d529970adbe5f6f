/*
 * Holds one order-list header row as plain fields, each with a getter and a setter. Nothing is
 * computed here, so whatever the presenter sets is exactly what the list shows.
 */
package com.branetra.zhwmseller.entity;

/**
 * 外卖订单列表的标题行（订单号、状态），由 GoodsOrderPresenter 从 goods_order_list 逐个填入
 */
public class OrderTitle {
    /**
     * The int fields default to 0 and the String fields to null, so a row whose setter was never
     * called shows 0 or null instead of failing. is_pay and pay_type are kept as raw ints with no
     * range check.
     */
    private int id;
    private int uid;
    private int s_uid;
    private int is_pay;
    private int pay_type;
    private String state;
    private String time;
    private String order_sn;
    private String step_color;
    private String order_num;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getS_uid() { return s_uid; }
    public void setS_uid(int s_uid) { this.s_uid = s_uid; }
    public int getIs_pay() { return is_pay; }
    public void setIs_pay(int is_pay) { this.is_pay = is_pay; }
    public int getPay_type() { return pay_type; }
    public void setPay_type(int pay_type) { this.pay_type = pay_type; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
    public String getStep_color() { return step_color; }
    public void setStep_color(String step_color) { this.step_color = step_color; }
    public String getOrder_num() { return order_num; }
    public void setOrder_num(String order_num) { this.order_num = order_num; }
}
