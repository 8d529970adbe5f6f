/*
 * Runs the first registration step, which collects a mobile number and an SMS code.
 * RegisterPresenter is created in initView with this activity as its view. The presenter reads the
 * number through getmobile, and the code it reports comes back through onMsg, which stores it in
 * codeMsg. The next button compares the entered code with codeMsg on the device. If the code
 * matches and the agreement box is ticked, it passes the code and phone on to Register2Activity.
 * Views must be bound before initView runs, because initView uses etCode.
 */
package com.branetra.zhwmseller.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.entity.RegisterBean;
import com.branetra.zhwmseller.presenter.Login.RegisterPresenter;
import com.branetra.zhwmseller.utils.HUtil;
import com.branetra.zhwmseller.widget.WinToast;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseAppCompatActivity implements IRegisterView {

    @Bind(R.id.register_btn_agree)
    CheckBox btnAgree;          //是否同意接受协议
    @Bind(R.id.register_tv_deal)
    TextView tvDeal;
    @Bind(R.id.btn_register_retry)
    Button btnCode;
    @Bind(R.id.et_register_tel)
    EditText etMobile;
    @Bind(R.id.et_register_code)
    EditText etCode;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvPawd)
    TextView tvPawd;

    /**
     * Created in initView and null until then, so onClick depends on initView having run in
     * onCreate.
     */
    private RegisterPresenter registerPresenter = null;
    /**
     * Starts empty. An empty entered code is rejected before the comparison, so the next step
     * cannot pass until onMsg has stored a code.
     */
    private String codeMsg = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initView and any click, because both read the bound fields.
        ButterKnife.bind(this);
        getToolbarTitle().setText(R.string.register);
        getSubTitle().setVisibility(View.GONE);
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_register_layout;
    }

    @Override
    protected void initView() {
        registerPresenter = new RegisterPresenter(this);
        etCode.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_next_register, R.id.btn_register_retry, R.id.register_tv_deal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_tv_deal:
                Intent intent = new Intent(this, RegisterExplain.class);
                startActivity(intent);
                break;
            case R.id.btn_register_retry:
                // Sends the trimmed number from getmobile, type 1 and btnCode to the presenter,
                // then moves focus to the code field.
                registerPresenter.getCode(this, getmobile(), 1, btnCode);
                etCode.requestFocus();
                etCode.setFocusable(true);
                // show the soft keyboard for the code field shortly after requesting the code
                final Timer timer = new Timer();
                // The task runs once on the Timer's own thread after 1 ms, and cancel ends that
                // thread afterwards.
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager)
                                etCode.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etCode, 0);
                        timer.cancel();
                    }
                }, 1);
                break;
            case R.id.btn_next_register:
                //跳转下一个注册页面
                String phone = etMobile.getText().toString();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    WinToast.toast(this, "电话号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    WinToast.toast(this, "验证码不能为空");
                    return;
                }
                // Compares the entered code with the last code reported by onMsg. For example, if
                // onMsg stored "4821", typing 4821 passes and 4820 shows the error.
                if (!TextUtils.equals(HUtil.ValueOf(etCode), codeMsg) || TextUtils.isEmpty(code)) {
                    WinToast.toast(this, "验证码不正确");
                    return;
                }
                // The agreement box is checked last, so the messages come in this order: empty
                // phone, empty code, wrong code, then agreement not accepted.
                if (!btnAgree.isChecked()) {
                    WinToast.toast(this, "请阅读并同意《示例商家注册协议》");
                } else {
                    Intent intent1 = new Intent(this, Register2Activity.class);
                    // The code extra is the raw field text, while the phone extra is the trimmed
                    // value from getmobile.
                    intent1.putExtra("code", code);
                    intent1.putExtra("phone", getmobile());
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * This screen has no user id, key or passwords, so these getters return 0 or null.
     */
    @Override
    public int getUid() {
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getmobile() {
        return etMobile.getText().toString().trim();
    }

    @Override
    public String getcode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return null;
    }

    @Override
    public String getPawd2() {
        return null;
    }

    /**
     * Registration results are not handled on this screen.
     */
    @Override
    public void onRegister(RegisterBean.DataBean register) {

    }

    @Override
    public void onMsg(Msg.DataBean code) {
        // Concatenating with "" turns whatever getCode returns into text, so 4821 becomes "4821",
        // ready for the string comparison in onClick.
        codeMsg = code.getCode() + "";
    }

    /**
     * Registered on etCode in initView, but all three callbacks are empty, so typing in that field
     * triggers nothing.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
