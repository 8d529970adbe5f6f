/*
 * Builds a modal privacy-consent dialog. Its body text holds tappable policy phrases, and it has
 * cancel and agree buttons. The constructor only captures the default display. builder() must then
 * run before show(), because it inflates the layout, fills empty texts with defaults built from
 * the app name, creates the Dialog and wires the buttons. Button taps dismiss the dialog and then
 * call the OnButtonClickListener. Taps on a highlighted phrase call onClickPrivacy with that
 * phrase.
 */
package com.branetra.zhwmseller.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 自定义弹出框
 */
public class PrivacyAlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView tvTitle, tvContent, tvDesc;
    private SuperButton btnAgree;
    private TextView btnCancel , mTvSure;
    private LinearLayout mLlBottom;
    private String title = "";
    private String content = "";
    private List<String> privacy = new ArrayList<>();
    private String desc = "";
    private OnButtonClickListener onButtonClickListener;
    /**
     * Used only in builder() to size the dialog panel against the screen width.
     */
    private Display display;

    public PrivacyAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so it can be chained with setOnButtonClickListener and show.
     */
    public PrivacyAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy,
                null);
        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = (LinearLayout) view
                .findViewById(R.id.linear_parent);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        btnCancel = (TextView) view
                .findViewById(R.id.btn_passive);
        btnAgree = (SuperButton) view
                .findViewById(R.id.btn_positive);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));

        String appName = context.getString(R.string.app_name);
        if (TextUtils.isEmpty(title)) title = appName + "隐私政策";

        // The linked phrases are registered only together with the default content. That way the
        // strings being searched are known to appear in that text.
        if (TextUtils.isEmpty(content)){
            content = "欢迎使用“" + appName + "”！我们非常重视您的个人信息和隐私保护。在您使用“"+appName+"”服务之前，请仔细阅读"+appName+"《隐私政策》与《用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。";
            privacy.add("《隐私政策》");
            privacy.add("《用户协议》");
        }

        if (TextUtils.isEmpty(desc)) desc = "如您同意隐私政策，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。";

        tvTitle.setText(title);
        tvContent.setText(getClickableSpan(content, privacy));

        // Without LinkMovementMethod the TextView would not pass taps to its ClickableSpans, so
        // the phrases would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvDesc.setText(desc);

        // The listener is read when the click happens. setOnButtonClickListener may therefore be
        // called after builder(), as long as it is called before a tap.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onButtonClickListener.onClickCancel();
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onButtonClickListener.onClickAgree();
            }
        });

        return this;
    }

    public void show() {
        dialog.show();
    }


    public PrivacyAlertDialog setOnButtonClickListener(final OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * @param content  全部内容
     * @param privacy 点击内容的集合
     * @return
     */
    private SpannableString getClickableSpan(String content, List<String> privacy) {

        SpannableString spannableString = new SpannableString(content);
        for (String str:privacy) {
            // Phrases that are empty or absent from the content are skipped, and no span is added
            // for them.
            if (content.contains(str) && !TextUtils.isEmpty(str)){
                //设置下划线文字
                int start = content.indexOf(str);
                int end = content.indexOf(str) + str.length();
                // All three spans cover the same [start, end) range. A six-character phrase found
                // at index k covers k to k+6.
                spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置文字的单击事件
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Passes the matched phrase itself, such as "《隐私政策》", so the listener can
                        // tell which document was tapped.
                        onButtonClickListener.onClickPrivacy(str);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置文字的前景色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#59bfc3")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }
        return spannableString;
    }

    /**
     * 设置按钮回调
     */
    public interface OnButtonClickListener {
        void onClickCancel();
        void onClickAgree();
        void onClickPrivacy(String flag);
    }

}
