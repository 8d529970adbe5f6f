/*
 * Shows the given text as a short Toast through one static call.
 */
package com.branetra.zhwmseller.widget;

import android.content.Context;
import android.widget.Toast;

public class WinToast {

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
