/*
 * Holds one goods line for printing: name, price, quantity and an attribute value, all kept as
 * text and passed through plain getters and setters.
 */
package com.branetra.zhwmseller.entity;

public class PrintGoodsBean {

    private String attrValue;

    private String poGoodsName;
    /**
     * Price and count are strings, so a line total needs parsing first, e.g. "2.5" times "3" gives
     * 7.5.
     */
    private String poGoodsPrice;
    private String poGoodsNum;

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getPoGoodsName() {
        return poGoodsName;
    }

    public void setPoGoodsName(String poGoodsName) {
        this.poGoodsName = poGoodsName;
    }

    public String getPoGoodsPrice() {
        return poGoodsPrice;
    }

    public void setPoGoodsPrice(String poGoodsPrice) {
        this.poGoodsPrice = poGoodsPrice;
    }

    public String getPoGoodsNum() {
        return poGoodsNum;
    }

    public void setPoGoodsNum(String poGoodsNum) {
        this.poGoodsNum = poGoodsNum;
    }
}
