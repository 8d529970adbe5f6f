/*
 * Group-buy category response: a list of id and name pairs.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 团购分类 (group/category/)，解析整个返回体；DataBean 通过 Intent 回传，所以可序列化。
 */
public class GroupCategoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The setters here let a category be created or changed in code as well as parsed, and
     * Serializable lets it travel in an Intent.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
