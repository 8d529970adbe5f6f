/*
 * One goods detail image: an id and its URL, both read-only through getters.
 */
package com.branetra.zhwmseller.entity;

/**
 * 商品详情图（member/goodsPhotoList/ 的 data 中的一项）
 */
public class GoodsImageBean {
    private String id;
    private String url;

    public String getId() { return id; }
    public String getUrl() { return url; }
}
