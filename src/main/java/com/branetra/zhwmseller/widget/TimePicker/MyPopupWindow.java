/*
 * Confirmation popup whose content view is inflated from window_popup, with a message text, a tip
 * checkbox and OK and cancel buttons. The constructor inflates and finds the views before wiring
 * the listeners, because initListener uses the views that initView finds. OK and cancel only
 * forward to the PopupWindowListener, so the caller must dismiss the popup and set its size.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branetra.zhwmseller.R;

public class MyPopupWindow extends PopupWindow {

    public interface PopupWindowListener {
        void onConfirm();

        void onCancel();
    }

    private Context context;
    private View view;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvCancel;

    private PopupWindowListener listener;

    private CheckBox cbTip;
    private boolean checkStatus;

    /**
     * The listener is stored before initListener and is called without a null check, so it must be
     * non-null by the time a button is tapped.
     */
    public MyPopupWindow(Context mContext, PopupWindowListener mListener) {
        this.context = mContext;
        this.listener = mListener;

        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.window_popup, null);
        setContentView(view);

        tvContent = (TextView) view.findViewById(R.id.tv_content);
        cbTip = (CheckBox) view.findViewById(R.id.cb_tip);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    private void initListener() {
        cbTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the checkbox state on every change.
                checkStatus = isChecked;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    /**
     * Reads the checkbox directly, so the result is its current checked state rather than the
     * tracked checkStatus field.
     */
    public boolean getTipCheckStatus() {
        return cbTip.isChecked();
    }
}
