/*
 * Builds modal prompts on the app's AlertDialog widget that send the user to the login screen or
 * the attestation screen, and sets the window's transparency for overlays. Each prompt method
 * builds the dialog, then sets its title, message and two buttons, then shows it. The positive
 * button starts the target activity and then dismisses the dialog; the negative one only dismisses
 * it. backgroundAlpha works on the passed Activity's window and has no link to the dialogs.
 */
package com.branetra.zhwmseller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.branetra.zhwmseller.view.attesation.AttestationActivity;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.widget.AlertDialog;

public class AppUtils {


    /**
     * 跳转到LoginActivity
     */
    public static void reLogin(final Context context) {
        // Made non-cancelable below, so back or an outside tap does not close it and the user has
        // to pick one of the two buttons. Works with any Context because it uses startActivity,
        // not a result request.
        final AlertDialog customDialog = new AlertDialog(context).builder();
        customDialog.setTitle("登录失效啦~");
        customDialog.setMsg("是否重新登录?");
        customDialog.setPositiveButton("立即登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                customDialog.dismiss();
            }
        });
        customDialog.setNegativeButton("再逛逛~", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 跳转认证页
     */
    public static void toAttesationActivity(final Activity context) {
        // Needs an Activity, not a Context, because the positive button uses
        // startActivityForResult with request code 0, so the result comes back to this Activity's
        // onActivityResult. Unlike reLogin, this dialog is cancelable.
        final AlertDialog customDialog = new AlertDialog(context).builder();
        customDialog.setTitle("提示");
        customDialog.setMsg("亲~ 您还没认证， 是否立即去认证？");
        customDialog.setPositiveButton("立即认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttestationActivity.class);
                context.startActivityForResult(intent, 0);
                customDialog.dismiss();
            }
        });
        customDialog.setNegativeButton("还没想好", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * 跳转认证页
     */
    public static void toAttesationsActivity(final Activity context) {
        // Same flow as toAttesationActivity, and its result also comes back under request code 0.
        // Only the message and the negative button text differ; this one is worded for a
        // submission that failed review.
        final AlertDialog customDialog = new AlertDialog(context).builder();
        customDialog.setTitle("提示");
        customDialog.setMsg("亲~ 您提交的资料没有通过审核，是否再次认证");
        customDialog.setPositiveButton("立即认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttestationActivity.class);
                context.startActivityForResult(intent, 0);
                customDialog.dismiss();
            }
        });
        customDialog.setNegativeButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    public static void backgroundAlpha(Activity context, float bgAlpha) {
        //设置页面的透明度  1.0为不透明,0.0为全透明
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;

        // FLAG_DIM_BEHIND is added on every call and is not removed here, so it stays set after
        // alpha is put back to 1.0f.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //把属性重新赋值给页面
        context.getWindow().setAttributes(lp);
    }
}
