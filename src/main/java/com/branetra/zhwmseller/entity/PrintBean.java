/*
 * Carries the fields printed on an order ticket, each as a String with a getter and a setter. The
 * field names differ from the JSON keys noted beside them and no @SerializedName is used, so a
 * plain Gson parse of the reply would leave them null. The values therefore have to be set field
 * by field.
 */
package com.branetra.zhwmseller.entity;

/** 打印小票用的订单信息（printInfo 接口的 data），均按收到的文字保存 */
public class PrintBean {

    /** 下单时间 add_time */
    private String ordertime;
    /** 收货地址 */
    private String address;
    /** 订单号 order_sn */
    private String ordernum;
    /** 核销码 code */
    private String qrnum;
    /** 核销码图片 code_img */
    private String qrurl;
    /** 实付金额 pay_amount */
    private String realpay;
    /** 店铺名 shang_name */
    private String shopname;
    /** 收货人 consignee */
    private String username;
    /** 收货人电话 mobile */
    private String userphone;
    /** 期望送达时间 expect_time */
    private String expectTime;
    /** 用餐人数 */
    private String persons;
    /** 备注 */
    private String message;
    /** 今日第几单 today_count */
    private String todayCount;

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getQrnum() {
        return qrnum;
    }

    public void setQrnum(String qrnum) {
        this.qrnum = qrnum;
    }

    public void setQrurl(String qrurl) {
        this.qrurl = qrurl;
    }

    /**
     * Returns the paid amount as the text that was set, with no formatting or rounding. A caller
     * that sums or compares amounts must parse it first.
     */
    public String getRealpay() {
        return realpay;
    }

    public void setRealpay(String realpay) {
        this.realpay = realpay;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    /**
     * The expected delivery time is stored and returned as given. No parsing or validation happens
     * here, so an empty or null value comes back unchanged.
     */
    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Like every field here, the daily order count is text, so a numeric value must be turned into
     * a String before setTodayCount.
     */
    public String getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }
}
