// Stand-in for Xiaomi push's logger (com.xiaomi.mipush.sdk.Logger). There is no Xiaomi push SDK here, so
// nothing ever logs through the logger the app hands over.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    public static void setLogger(Context context, LoggerInterface newLogger) {
    }
}
