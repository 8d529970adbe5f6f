/*
 * Null-or-blank checking, plus mapping of numeric status codes from the server to display labels.
 */
package com.branetra.zhwmseller.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        // Strings of only whitespace count as empty, which TextUtils.isEmpty would not.
        return s == null || s.trim().length() == 0;
    }

    /** 提现状态 is_paid */
    public static String castOutStatus(int isPaid) {
        switch (isPaid) {
            case 0:
                return "审核中";
            case 1:
                return "已打款";
            case 2:
                return "已驳回";
            default:
                // Unknown codes map to an empty string, so the label stays blank.
                return "";
        }
    }

    /** 认证状态 is_renzheng */
    public static String isRenzheng(int state) {
        switch (state) {
            case 0:
                return "未认证";
            case 1:
                return "审核中";
            case 2:
                return "已认证";
            case 3:
                return "认证失败";
            default:
                return "";
        }
    }

    /** 营业状态 business */
    public static String businessState(int state) {
        // Any value other than 1 shows as 休息.
        return state == 1 ? "营业" : "休息";
    }
}
