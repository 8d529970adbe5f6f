/*
 * Models the store-rating summary: an average, two scores, a count for each star level and the
 * comment list.
 */
package com.branetra.zhwmseller.entity;

import java.util.List;

/**
 * 店铺评价汇总 (member/storeComment/)，只解析 data 部分。
 */
public class StoreCommentBean {

    public static class DataBean {
        /**
         * total_avg stays text while the two scores are floats. Missing score or count keys leave
         * 0, and a missing comment key leaves the list null.
         */
        private String total_avg;
        private float store_score;
        private float food_score;
        private int five;
        private int four;
        private int three;
        private int two;
        private int one;
        private List<CommentBean> comment;

        public String getTotal_avg() {
            return total_avg;
        }

        public float getStore_score() {
            return store_score;
        }

        public float getFood_score() {
            return food_score;
        }

        public int getFive() {
            return five;
        }

        public int getFour() {
            return four;
        }

        public int getThree() {
            return three;
        }

        public int getTwo() {
            return two;
        }

        public int getOne() {
            return one;
        }

        public List<CommentBean> getComment() {
            return comment;
        }
    }
}
