/*
 * Maps the pending-order response: status and message at the top, and under data the delivery
 * address, the total price and the goods rows. Presenters parse only the data part into DataBean.
 * DataBean is Serializable and the outer class is not, so DataBean is the part that can be
 * serialized and handed on.
 */
package com.branetra.zhwmseller.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 待确认的耗材订单（release/checkout/ 和 release/toBuy/ 的 data）：收货地址、总价和商品
 */
public class SubmitOrderBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    /**
     * Every nested type also implements Serializable. Adding a field of a non-serializable type
     * would make serializing a DataBean throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private AddressBean address;
        /**
         * The total is kept as the text that was sent and is not recomputed from goods_list. It
         * can be shown directly but must be parsed for arithmetic.
         */
        private String total_price;
        private List<GoodsListBean> goods_list;

        public AddressBean getAddress() { return address; }
        public String getTotal_price() { return total_price; }
        public List<GoodsListBean> getGoods_list() { return goods_list; }

        public static class AddressBean implements Serializable {
            private String province_name;
            private String city_name;
            private String district_name;
            private String address;
            private String legal_person;
            private String tel;

            public String getProvince_name() { return province_name; }
            public String getCity_name() { return city_name; }
            public String getDistrict_name() { return district_name; }
            public String getAddress() { return address; }
            public String getLegal_person() { return legal_person; }
            public String getTel() { return tel; }
        }

        public static class GoodsListBean implements Serializable {
            private String title;
            private String price;
            private String attr_value;
            private String number;
            private String img;

            public String getTitle() { return title; }
            public String getPrice() { return price; }
            public String getAttr_value() { return attr_value; }
            public String getNumber() { return number; }
            public String getImg() { return img; }
        }
    }
}
