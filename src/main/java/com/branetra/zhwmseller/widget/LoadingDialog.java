/*
 * A loading dialog whose message can be set before or after it is created. setMessage stores the
 * text and, once onCreate has found the TextView, also updates that view directly. onCreate
 * applies any text stored earlier.
 */
package com.branetra.zhwmseller.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.branetra.zhwmseller.R;

/** 网络请求时的加载框：转圈和一行文字。内容在 onCreate 中设置，构造后仍可 requestWindowFeature */
public class LoadingDialog extends Dialog {

    private String message;
    private TextView tvMessage;

    public LoadingDialog(Context context) {
        // Uses the same AlertDialogStyle theme as AlertDialog.
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tvMessage = (TextView) findViewById(R.id.tv_loading_msg);
        tvMessage.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }
}
