/*
 * Assorted helpers: network state, phone and price validation, stopping the shared alert sound,
 * and showing or hiding the soft keyboard.
 */
package com.branetra.zhwmseller.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.branetra.zhwmseller.commen.App;

public class Utils {

    /** 当前是否有可用网络 */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 11位手机号，以1开头 */
    public static boolean isMobileNO(String mobile) {
        // Eleven digits starting with 1; a leading +86, spaces or dashes all fail.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /** 大于0的金额，最多两位小数 */
    public static boolean isPrice(String price) {
        // "12.5" passes; "0.00", "1.234", ".5" and "-1" fail. The regex runs first, so parseDouble
        // only ever sees well-formed text.
        return price != null && price.matches("^\\d+(\\.\\d{1,2})?$") && Double.parseDouble(price) > 0;
    }

    /** 商家处理订单（按钮文字为action）时停止新订单提示音 */
    public static void onPause(String action) {
        MediaPlayer player = App.mediaPlayer;
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            // Releasing and nulling lets MediaUtil create a fresh player for the next alert.
            player.release();
            App.mediaPlayer = null;
        }
    }

    public static void hideSoftInputFromWindow(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token; any view attached to that window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInputFromWindow(Activity activity, View view) {
        // 键盘给当前获得焦点的输入框，没有时给传入的view
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focus != null ? focus : view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int getWindowHeight(Context context) {
        return DisplayUtil.getWindowHeight(context);
    }
}
