/*
 * Maps a region-list response body to a list of id and name pairs. data stays null if the key is
 * absent.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 省/市/区列表 (Index/provinces/、Index/distinct/)，解析整个返回体。
 */
public class ShengShiquBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
