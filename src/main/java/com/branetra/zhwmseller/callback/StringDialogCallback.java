/*
 * Extends OkGo's string callback so a LoadingDialog shows in onBefore and closes in onAfter;
 * subclasses still handle the response.
 */
package com.branetra.zhwmseller.callback;

import android.content.Context;
import android.view.Window;

import com.branetra.zhwmseller.widget.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

/**
 * 请求期间显示加载框的 StringCallback；无参构造用于后台刷新，不显示加载框。
 */
public abstract class StringDialogCallback extends StringCallback {

    private LoadingDialog dialog;

    public StringDialogCallback() {
    }

    public StringDialogCallback(Context context) {
        dialog = new LoadingDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so it stays until onAfter.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("玩命加载中...");
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The no-argument constructor leaves dialog null, so both this step and dismiss() skip it.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /** 成功和失败（onError 之后）都会走到这里，加载框在这里关闭 */
    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
