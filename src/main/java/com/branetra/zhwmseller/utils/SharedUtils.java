/*
 * Stores one first-start flag in its own private preferences file.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;

/**
 * 首次启动标记，单独存放：登录时清空的 "configuration" 不会把它重置。
 */
public class SharedUtils {

    private static final String FILE = "first_start";
    private static final String KEY = "is_first_start";

    public static boolean isFirstStart(Context context) {
        // Defaults to true, so a fresh install or cleared app data counts as a first start until
        // putIsFirstStart(false) is called.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

    public static void putIsFirstStart(Context context, boolean first) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY, first).apply();
    }
}
