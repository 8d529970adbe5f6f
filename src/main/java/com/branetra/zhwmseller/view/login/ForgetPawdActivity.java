/*
 * First step of password recovery: the user enters a phone number, asks for a verification code,
 * types it and moves on to ForgetPawd2Activity. The retry button asks the ForgetPresenter for a
 * type-2 code and hands it btnCode as well. A code delivered through onMsg is kept in the code
 * field. The next button proceeds only when the typed code matches that stored code, and it
 * forwards phone and code as extras.
 */
package com.branetra.zhwmseller.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.presenter.Login.ForgetPresenter;
import com.branetra.zhwmseller.utils.HUtil;
import com.branetra.zhwmseller.widget.WinToast;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPawdActivity extends BaseAppCompatActivity implements IForgetPawdView {
    @OnClick({R.id.btn_register_retry,R.id.btn_next_pawd})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_register_retry:{
                presenter.getCode(this,getTel(),getType(), btnCode);
                // Focus moves to the code field at once so the user can type the code; the timer
                // task below opens the keyboard.
                etCode.requestFocus();
                etCode.setFocusable(true);
                final Timer timer=new Timer();TimerTask task=new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager)etCode.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etCode, 0);
                        timer.cancel();
                    }
                };
                // The task runs showSoftInput on the Timer's own thread after a one-millisecond
                // delay, then cancels the timer so that thread ends.
                timer.schedule(task,1);


            }
            break;
            case R.id.btn_next_pawd:
                // The non-empty check stops a match against the initial "" before any code has
                // arrived. Example: after onMsg delivers 4821, code holds "4821", and only an
                // input that reads as "4821" passes.
                if (TextUtils.equals(HUtil.ValueOf(etCode),code)&&!TextUtils.isEmpty(code)){
                    Intent intent=new Intent(this,ForgetPawd2Activity.class);
                    // getCode reads the typed field, which at this point equals the stored code.
                    intent.putExtra("code",getCode());
                    intent.putExtra("phone",getTel());
                    startActivity(intent);
                }else {
                    WinToast.toast(this,"验证码不正确");
                }
                break;
        }
    }
    @Bind(R.id.et_forget_tel)           EditText etTel;
    @Bind(R.id.btn_register_retry)      Button btnCode;
    @Bind(R.id.et_pawd_code)            EditText etCode;
    private ForgetPresenter presenter;
    private String code="";
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getToolbarTitle().setText(R.string.forget_password);
        initView();
    }

    @Override protected boolean isShowBacking() { return true; }

    @Override protected int getLayoutId() { return R.layout.ui_forget_pawd; }

    @Override protected void initView() {
        presenter=new ForgetPresenter(this);
    }
    @Override protected void initData() { }
    @Override public String getTel() {
        return etTel.getText().toString().trim();
    }

    @Override public String getCode() {
        return etCode.getText().toString().trim();
    }

    @Override public String getPawd() {
        return null;
    }

    @Override public String getPawd2() {
        return null;
    }

    @Override public String getOldPawd() {
        return null;
    }

    @Override public int getType() {
        return 2;
    }

    @Override public void onMsg(Msg.DataBean code) {
        // Concatenating with "" turns what getCode returns into text, so the codes compare as
        // strings; for example, 4821 becomes "4821".
        this.code=""+code.getCode();
    }

    @Override public void onResult(int status) {

    }

}
