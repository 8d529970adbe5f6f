/*
 * Serializable snapshot of one store's summary: name, logo, address, rating, order counts, money
 * totals, message count and two on/off flags. Values only pass in and out through getter and
 * setter pairs with no checks, so what status and business mean rests with callers.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;

public class MainBean implements Serializable{

    private String nickname;            //	店铺名字
    private String head_portrait;        //	店铺的Logo
    /**
     * This count, like the other counts and amounts here, is text; parse before comparing or
     * adding, e.g. "12" sorts before "9" as a string.
     */
    private String msg_num;                    //	消息数量
    private String toDoOrderNum;                    //	待处理订单数量
    /**
     * Two separate int flags: status gates taking orders and business marks open or resting, so
     * setting one leaves the other unchanged; an unset int reads as 0, the paused or resting
     * value.
     */
    private int status;                //	下单状态(0:店铺暂停营业中,1:店铺正常营业中)
    /**
     * An unset value also reads 0, meaning not certified.
     */
    private int is_renzheng;        //	认证状态（0：未认证，1：已认证）
    private String address;            //	店铺地址
    /**
     * The only float; a rating like 4.5 is stored exactly, but 4.7 only approximately.
     */
    private float comment;            //	店铺综合评分
    private String suc_percent;                //	成交额汇总
    private String today_order_num;            //	今日订单数
    private String today_amount;            //	今日订单总金额
    private String total_amount;            //	历史订单总金额
    private String handle_num;                //	处理中订单数量
    private int business; //是否营业（1营业，0休息）



    public String getToDoOrderNum() {
        return toDoOrderNum;
    }

    public void setToDoOrderNum(String toDoOrderNum) {
        this.toDoOrderNum = toDoOrderNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getMsg_num() {
        return msg_num;
    }

    public void setMsg_num(String msg_num) {
        this.msg_num = msg_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_renzheng() {
        return is_renzheng;
    }

    public void setIs_renzheng(int is_renzheng) {
        this.is_renzheng = is_renzheng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getComment() {
        return comment;
    }

    public void setComment(float comment) {
        this.comment = comment;
    }

    public String getSuc_percent() {
        return suc_percent;
    }

    public void setSuc_percent(String suc_percent) {
        this.suc_percent = suc_percent;
    }

    public String getToday_order_num() {
        return today_order_num;
    }

    public void setToday_order_num(String today_order_num) {
        this.today_order_num = today_order_num;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getHandle_num() {
        return handle_num;
    }

    public void setHandle_num(String handle_num) {
        this.handle_num = handle_num;
    }

    public int getBusiness() {
        return business;
    }

    public void setBusiness(int business) {
        this.business = business;
    }
}
