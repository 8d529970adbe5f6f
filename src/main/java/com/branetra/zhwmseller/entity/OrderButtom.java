/*
 * Bottom row of a takeout order list: the time and total price as strings, plus the list of action
 * buttons. Each nested buttom carries its own order_id, so a button on its own identifies its
 * order.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 外卖订单列表的底部行：下单时间（秒）、合计金额和操作按钮
 */
public class OrderButtom {
    private String time;
    private String prices;
    /**
     * The field and its element class share the name buttom; Java keeps type names and field names
     * apart, so this compiles.
     */
    private List<buttom> buttom;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getPrices() { return prices; }
    public void setPrices(String prices) { this.prices = prices; }
    public List<buttom> getButtom() { return buttom; }
    public void setButtom(List<buttom> buttom) { this.buttom = buttom; }

    /**
     * 一个操作按钮：名称(lang)、请求地址、btn_id 和所属订单 id
     */
    public static class buttom {
        private String color;
        private String name;
        private String url;
        private int id;
        private String order_id;

        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getOrder_id() { return order_id; }
        public void setOrder_id(String order_id) { this.order_id = order_id; }

        @Override
        public String toString() {
            // The string shows name, url, id and order_id but leaves out color.
            return "buttom{name=" + name + ", url=" + url + ", id=" + id + ", order_id=" + order_id + "}";
        }
    }
}
