/*
 * Static helpers that ask the system input method manager to show or hide the soft keyboard for a
 * given EditText, doing nothing when the service is unavailable.
 */
package com.branetra.zhwmseller.view.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 弹出/收起软键盘。
 */
public class KeyBoardUtils {
    /**
     * 软键盘高度，需要时由界面记录
     */
    public static int keyboardHeight = 0;

    public static void showSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for the window this EditText belongs to; the flags are 0.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
