/*
 * A Dialog subclass that only passes the context to the Dialog constructor.
 */
package com.branetra.zhwmseller.widget;

import android.app.Dialog;
import android.content.Context;

/** SettingActivity 只声明了这个类型的字段，未使用 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
