/*
 * Stand-in of Bugly's crash-report service (com.tencent.bugly:crashreport). The served 4.1.9 runs under
 * Robolectric, but it takes over the uncaught-exception handler, tries to upload to its own servers and
 * ends the whole JVM on a background thread's exception, so the app's one call does nothing here.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
