/*
 * Text pair for one full-reduction promotion, its title and its content, stored and returned
 * unchanged through getters and setters.
 */
package com.branetra.zhwmseller.entity;

public class HuoDongBean {

    private String poReducedName;//	满减活动标题
    private String poReducedPrice;//	活动内容

    public String getPoReducedName() {
        return poReducedName;
    }

    public void setPoReducedName(String poReducedName) {
        this.poReducedName = poReducedName;
    }

    public String getPoReducedPrice() {
        return poReducedPrice;
    }

    public void setPoReducedPrice(String poReducedPrice) {
        this.poReducedPrice = poReducedPrice;
    }
}
