/*
 * Builds a confirmation dialog from the view_alertdialog layout and sets it up through chained
 * setters. builder() must run first: it inflates the views, hides every part and creates the
 * Dialog. Each setter then fills or reveals one part. show() sets button and separator visibility
 * from the flags the setters recorded, so the order of the button setters does not matter.
 */
package com.branetra.zhwmseller.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;

/**
 * 标题、内容和两个按钮的确认框。用法：new AlertDialog(ctx).builder().setMsg(..).setPositiveButton(..).show()；
 * 按钮只调用监听，由调用者自己 dismiss。每次 builder() 都重新创建对话框。
 */
public class AlertDialog {

    /**
     * Kept for builder(), which inflates views and creates a new Dialog from it on every call.
     */
    private Context context;
    private Dialog dialog;
    private TextView txtTitle, txtMsg;
    private Button btnNeg, btnPos;
    private ImageView imgLine;
    /**
     * Set by the button setters and read only in show(). builder() resets both to false.
     */
    private boolean showPosBtn, showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // The root is null here; the width comes from the LayoutParams passed to setContentView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        imgLine = (ImageView) view.findViewById(R.id.img_line);
        // Every part starts hidden, so only the parts a setter touches appear.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        imgLine.setVisibility(View.GONE);
        showPosBtn = false;
        showNegBtn = false;

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The content is 85% of the screen width; for example, a 1080 px screen gives 918 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * The setters use views created by builder(), so calling one before builder() throws
     * NullPointerException.
     */
    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(text);
        btnPos.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The separator line is shown only when both buttons are visible.
        imgLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
