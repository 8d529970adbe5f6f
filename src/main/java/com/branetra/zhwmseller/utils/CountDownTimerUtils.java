/*
 * Drives a verification-code resend button from a CountDownTimer. On each tick it disables the
 * button and shows the remaining seconds, with the number in red. On finish it restores the
 * button's text, background and clickability.
 */
package com.branetra.zhwmseller.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.branetra.zhwmseller.R;

public class CountDownTimerUtils extends CountDownTimer {
    private Button btn;

    public CountDownTimerUtils(Button btn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        // Whole seconds, truncated: 59999 ms left gives 59.
        btn.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        btn.setBackgroundResource(R.drawable.bg_identify_code_press);
        // The plain text is set first and read back so the span is built over the exact shown
        // string; for 59 the span covers indexes 0 to 2, the two digits.
        SpannableString spannableString = new SpannableString(btn.getText().toString());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
        // Colors only the digits of the seconds count red.
        spannableString.setSpan(fcs, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(spannableString);
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取验证码");
        btn.setClickable(true);
        btn.setBackgroundResource(R.drawable.bg_identify_code_normal);
    }
}
