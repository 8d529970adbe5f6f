/*
 * Maps the payment-parameter response onto nested beans whose private fields Gson fills, so the
 * beans have only getters. The top level carries status and message, and DataBean carries an
 * alipay block and a wx block.
 */
package com.branetra.zhwmseller.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 支付参数（release/checkPayment/ 的 data.alipay 或 data.wx）
 */
public class PayBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    /**
     * A block that is absent from the JSON stays null, so callers must check getAlipay() or
     * getWx() for null before they use it.
     */
    public static class DataBean {
        private AlipayBean alipay;
        private WxBean wx;

        public AlipayBean getAlipay() { return alipay; }
        public WxBean getWx() { return wx; }

        public static class AlipayBean {
            private String order_id;
            private String service_name;
            private String desc;
            private String price;
            private String notify_url;

            public String getOrder_id() { return order_id; }
            public String getService_name() { return service_name; }
            public String getDesc() { return desc; }
            public String getPrice() { return price; }
            public String getNotify_url() { return notify_url; }
        }

        public static class WxBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * package is a Java keyword, so the field is named packageX and this annotation binds
             * it to the JSON key package. Renaming the field is harmless, but without the
             * annotation the field stays null.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() { return appid; }
            public String getPartnerid() { return partnerid; }
            public String getPrepayid() { return prepayid; }
            public String getNoncestr() { return noncestr; }
            public String getTimestamp() { return timestamp; }
            public String getPackageX() { return packageX; }
            public String getSign() { return sign; }
        }
    }
}
