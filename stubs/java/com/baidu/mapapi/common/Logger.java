// Stand-in for the Baidu map SDK's logger (com.baidu.mapapi.common.Logger): writes to android.util.Log.
package com.baidu.mapapi.common;

import android.util.Log;

public class Logger {
    public static void logE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
