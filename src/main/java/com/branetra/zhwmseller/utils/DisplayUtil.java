/*
 * Reads the screen size from the context's display metrics and converts dp to pixels.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;

public class DisplayUtil {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5, which becomes 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
