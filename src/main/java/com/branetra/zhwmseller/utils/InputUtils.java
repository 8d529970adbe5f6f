/*
 * Input helpers for forms: a global double-click guard, password and email pattern checks, a phone
 * number length check, a character counter bound to a label, and EditText setup for amounts. The
 * amount setup uses a digits filter that limits input to a set number of decimal places. The regex
 * patterns are compiled on first use and kept in static fields.
 */
package com.branetra.zhwmseller.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对输入框类型进行控制
 */
public class InputUtils {

    /**
     * Shared by every caller, so a tap on one button within 500 ms of an accepted tap on another
     * also counts as fast.
     */
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The stamp is not updated on a rejected click, so the window counts from the last
        // accepted one: taps at 0, 300 and 600 ms are accepted, rejected and accepted.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static Pattern patternPwd;

    /**
     * 验证密码强度
     */
    public static boolean isPwd(String pwd) {
        //6-16位字母和数字
        if (pwd.length() > 16 || pwd.length() < 6) {
            return false;
        }
        try {
            if (patternPwd == null) {

                patternPwd = Pattern.compile("^[a-z0-9A-Z]{6,16}$");
            }
            return patternPwd.matcher(pwd).matches();
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 验证手机号验证
     */
    public static boolean isMobileNum(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        try {
            // Only the length is tested, so any 11-character string, letters included, passes.
            if (mobiles.length() == 11) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static Pattern patternEmail;

    /**
     * 邮箱验证
     */
    public static boolean isEmail(String email) {
        boolean isMatch = false;
        if (TextUtils.isEmpty(email)) {
            isMatch = false;
        } else {
            try {
                if (patternEmail == null) {
                    patternEmail = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");

                }

                Matcher m = patternEmail.matcher(email);
                isMatch = m.matches();
            } catch (Exception e) {
                isMatch = false;
            }
        }
        return isMatch;
    }

    /**
     * 限定EditText只能输入数字和小数点即金额，而且只能输入两位小数
     */
    public static void setLimitInputDecimal(EditText editText) {
        // This replaces the whole input type with the number class and the decimal flag. The MoneyValueFilter
        // below is what actually limits input to digits and one dot.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    /**
     * 在tvLabel中提示EditText的输入长度
     */
    public static void setLimitInput(final EditText editText, final TextView tvLabel, final int maxLeng) {
        tvLabel.setVisibility(View.VISIBLE);
        editText.setMaxLines(500);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // 对文本内容改变进行监听
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The label shows the current length over maxLeng, e.g. 12/200, and 0/200 when
                // empty; maxLeng is only displayed here, not enforced.
                String contentStr = editText.getText().toString();
                String string = "";
                if (TextUtils.isEmpty(contentStr)) {
                    string = "0";
                } else {
                    string += contentStr.length();
                }
                tvLabel.setText(string + "/" + maxLeng);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    // 限制小数点后的位数，默认两位
    static class MoneyValueFilter extends DigitsKeyListener {

        private static final String TAG = "MoneyValueFilter";
        /**
         * Maximum number of digits after the dot. setDigits returns this so it can be chained at
         * construction.
         */
        private int digits = 2;

        public MoneyValueFilter() {
            // Unsigned with a decimal point, so the parent filter strips signs, a second dot and
            // anything but digits before the decimal-place checks run.
            super(false, true);
        }

        public MoneyValueFilter setDigits(int d) {
            digits = d;
            return this;
        }

        @Override
        public CharSequence filter(CharSequence source,
                                   int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence out = super.filter(source, start, end, dest, dstart, dend);
            // if changed, replace the source
            if (out != null) {
                source = out;
                start = 0;
                end = out.length();
            }
            int len = end - start;
            // if deleting, source is empty
            // and deleting can't break anything
            if (len == 0) {
                return source;
            }
            // A dot typed at the very start becomes 0., e.g. .5 turns into 0.5.
            if (source.toString().equals(".") && (dstart == 0)) {
                return "0.";
            }
            int dlen = dest.length();
            // Find the position of the decimal .
            for (int i = 0; i < dstart; i++) {
                if (dest.charAt(i) == '.') {
                    return (dlen - (i + 1) + len > digits) ?
                            "" : new SpannableStringBuilder(source, start, end);
                }
            }
            // Case two: the inserted text carries the dot itself. Inserting a dot into 1234 after
            // the 1 would leave 3 digits after it, so with digits 2 it is rejected.
            for (int i = start; i < end; ++i) {
                if (source.charAt(i) == '.') {
                    if ((dlen - dend) + (end - (i + 1)) > digits) {
                        return "";
                    } else {
                        break;
                    }
                }
            }
            // The decimal . is after dstart so allow it.
            return new SpannableStringBuilder(source, start, end);
        }


    }

    /**
     * 限定EditText只能输入数字和小数点即金额
     */
    public static void setLimitInputDecimal(EditText editText, int digits) {
        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Same filter with a custom decimal count, e.g. 1 allows 12.5 but not 12.55.
        editText.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(digits)});
    }


}
