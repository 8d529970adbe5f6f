/*
 * Gson model of the merchant certification reply, nested as status, message, data and then info.
 * Every InfoBean field is a string named exactly as its JSON key, and any key absent from the
 * reply leaves its field null.
 */
package com.branetra.zhwmseller.entity;

/**
 * 商家认证信息 (member/recommendInfo)，解析整个返回体。
 */
public class AttestationBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * If the reply has no info object, getInfo returns null, so callers must check before
         * reading fields.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String shang_name;
            private String legal_person;
            private String address;
            /**
             * tel and door_number are strings, so leading zeros and separators survive as sent.
             */
            private String tel;
            private String door_number;
            private String provinceName;
            private String cityName;
            private String districtName;
            private String identity_front;
            private String identity_back;
            private String business_license;
            private String food_license;

            public String getShang_name() {
                return shang_name;
            }

            public String getLegal_person() {
                return legal_person;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            public String getDoor_number() {
                return door_number;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getIdentity_front() {
                return identity_front;
            }

            public String getIdentity_back() {
                return identity_back;
            }

            public String getBusiness_license() {
                return business_license;
            }

            public String getFood_license() {
                return food_license;
            }
        }
    }
}
