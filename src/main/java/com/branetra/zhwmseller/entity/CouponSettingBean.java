/*
 * Holds the discount settings: DataBean carries the full-cut tiers, the cash coupon tiers, the
 * group-buy, bonus and first-order switches, and the first-order amount. Every nested class
 * implements Serializable because Java serialization of DataBean walks into FullCutBean,
 * CashInfoBean and their ConfigBean lists. If any one of them dropped the interface, writing the
 * bean would throw NotSerializableException. The outer class has no fields of its own. All values
 * are strings, so the reader parses amounts and hours.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠设置 (member/discounts)，只解析 data 部分；整个 DataBean 通过 Intent 传递，所以都可序列化。
 * 开关字段都是字符串 "1"/"0"。
 */
public class CouponSettingBean {

    public static class DataBean implements Serializable {
        /**
         * Null when the response has no full_cut object; the getter returns it as is.
         */
        private FullCutBean full_cut;
        private String group_buy;
        private String use_bonus;
        private CashInfoBean cash_info;
        private String first_order;
        private String first_order_money;

        public FullCutBean getFull_cut() {
            return full_cut;
        }

        public String getGroup_buy() {
            return group_buy;
        }

        public String getUse_bonus() {
            return use_bonus;
        }

        public CashInfoBean getCash_info() {
            return cash_info;
        }

        public String getFirst_order() {
            return first_order;
        }

        public String getFirst_order_money() {
            return first_order_money;
        }

        /**
         * 满减：开关和各档 (满 min_money 减 cut_money)
         */
        public static class FullCutBean implements Serializable {
            private String full_cut;
            /**
             * Tiers are kept in the order received and are not sorted here.
             */
            private List<ConfigBean> config;

            public String getFull_cut() {
                return full_cut;
            }

            public List<ConfigBean> getConfig() {
                return config;
            }

            /**
             * Each tier pairs a threshold with a deduction, both as strings; for example min_money
             * "30" and cut_money "5" mean 5 off once 30 is reached.
             */
            public static class ConfigBean implements Serializable {
                private String min_money;
                private String cut_money;

                public String getMin_money() {
                    return min_money;
                }

                public String getCut_money() {
                    return cut_money;
                }
            }
        }

        /**
         * 代金券：开关和配置
         */
        public static class CashInfoBean implements Serializable {
            private String cash_coupon;
            private List<ConfigBean> config;

            public String getCash_coupon() {
                return cash_coupon;
            }

            public List<ConfigBean> getConfig() {
                return config;
            }

            /**
             * This class shares its simple name with FullCutBean.ConfigBean, so code that uses
             * both must qualify each one by its enclosing class.
             */
            public static class ConfigBean implements Serializable {
                private String money;
                private String hour;
                private String max_money;
                private String min_money;

                public String getMoney() {
                    return money;
                }

                public String getHour() {
                    return hour;
                }

                public String getMax_money() {
                    return max_money;
                }

                public String getMin_money() {
                    return min_money;
                }
            }
        }
    }
}
