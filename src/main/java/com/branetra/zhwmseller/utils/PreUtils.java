/*
 * Reads and writes string settings in the private "device_settings" preferences file.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 打印机等设备设置，单独存放：登录时清空的 "configuration" 不会抹掉它们。
 */
public class PreUtils {

    /** 已连接打印机的蓝牙地址 */
    public static final String ADDRESS = "printer_address";
    private static final String FILE = "device_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String key) {
        // Returns null when the key was never written.
        return prefs(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        // apply writes to disk asynchronously; the new value is visible to readers at once.
        prefs(context).edit().putString(key, value).apply();
    }
}
