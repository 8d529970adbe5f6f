/*
 * One goods line of a takeout order list, with a name, image URL, price, count, attribute text and
 * a comment flag. Every field has a setter, so rows can be assembled in code one field at a time.
 */
package com.branetra.zhwmseller.entity;

/**
 * 外卖订单列表中的一行商品；id 是所属订单的 id（goods_list 的 order_id）
 */
public class Order {
    /**
     * The order id is an int here, while ListOrder and OrderButtom.buttom keep order ids as
     * strings, so converting between them needs Integer.parseInt.
     */
    private int id;
    private String name;
    private String url;
    private String price;
    private String count;
    private String attr_value;
    private int is_comment;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public String getAttr_value() { return attr_value; }
    public void setAttr_value(String attr_value) { this.attr_value = attr_value; }
    public int getIs_comment() { return is_comment; }
    public void setIs_comment(int is_comment) { this.is_comment = is_comment; }
}
