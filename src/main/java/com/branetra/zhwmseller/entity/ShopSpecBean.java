/*
 * Holds one goods spec as id, title and price strings and is Serializable. id has no setter, so
 * code can edit title and price but not id.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;

/**
 * 商品规格：名称和价格；新加的规格 id 为 null
 */
public class ShopSpecBean implements Serializable {
    private String id;
    private String title;
    private String prices;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPrices() { return prices; }
    public void setPrices(String prices) { this.prices = prices; }
}
