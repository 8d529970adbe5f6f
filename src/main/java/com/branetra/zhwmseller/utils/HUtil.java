/*
 * Small helpers: trimmed text from views that tolerates null, two-decimal number formatting,
 * package lookups, millisecond timestamp formatting and opening the phone dialer.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HUtil {

    /**
     * editText返回值
     */
    public static String ValueOf(EditText editText) {
        // A null view yields an empty string instead of throwing. The Button overload behaves the
        // same, since Button is a TextView, and is chosen only when the static type is Button.
        return (editText == null) ? "" : editText.getText().toString().trim();
    }

    /**
     * textView返回值
     */
    public static String ValueOf(TextView textView) {
        return (textView == null) ? "" : textView.getText().toString().trim();
    }

    /**
     * Button返回值
     */
    public static String ValueOf(Button textView) {
        return (textView == null) ? "" : textView.getText().toString().trim();
    }

    /**
     * double 转String 两位小数点
     */
    public static String Double2String(double value ){
        // Always two decimals with at least one integer digit, e.g. 3.5 gives 3.50 and 0.3 gives
        // 0.30.
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(value);
    }

    /**
     * 获取版本信息
     */
    public static PackageInfo getVersion(Context context) {
        PackageInfo pkg = null;
        try {
            PackageManager pm = context.getPackageManager();
            pkg = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when the lookup fails, so callers must check before reading version fields.
        return pkg;
    }

    //判断应用是否已经安装
    public static boolean checkApkExist(Context context, String packagename) {
        if (packagename == null || "".equals(packagename)) return false;
        try {
            // Only existence matters: the returned info is discarded, and a missing package
            // surfaces as NameNotFoundException.
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String time2Date(long time, String format) {
        // Takes milliseconds, unlike DateUtils which takes seconds.
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 调用拨号界面
     *
     * @param phone 电话号码
     */
    public static void call(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Uri uri = Uri.parse("tel:" + phone);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(it);
    }
}
