/*
 * Second registration step. The phone number and verification code arrive as the "phone" and
 * "code" extras, and the user enters a password twice. The register button passes all four values
 * to a RegisterPresenter. A non-null result in onRegister opens LoginActivity and closes this
 * screen, a null result leaves it open, and onMsg ignores its argument.
 */
package com.branetra.zhwmseller.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.entity.RegisterBean;
import com.branetra.zhwmseller.presenter.Login.RegisterPresenter;

public class Register2Activity extends BaseAppCompatActivity implements IRegisterView{
  @OnClick({R.id.btn_register_register})
  public void onClick(View view){
    switch (view.getId()){
      case R.id.btn_register_register:
        // Phone and code come from the intent, and the two passwords come from the fields, each
        // trimmed.
        registerPresenter.register(this,getmobile(),getPwd(),getPawd2(),getcode());
        break;
    }
  }

  @Bind(R.id.et_register_pawd)    EditText etPawd;
  @Bind(R.id.et_register_pawd2)   EditText etPawd2;
  @Bind(R.id.btn_register_register)         Button btnRegister;
  String code = null;
  String phone=null;
  private RegisterPresenter registerPresenter;
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getToolbarTitle runs before ButterKnife.bind; it does not touch the bound fields, which stay
    // null until the bind on the next line.
    getToolbarTitle().setText(R.string.register);
    ButterKnife.bind(this);
    initView();
  }

  @Override protected boolean isShowBacking() {
    return true;
  }

  @Override protected int getLayoutId() {
    return R.layout.ui_register2_layout;
  }

  @Override protected void initView() {
    registerPresenter=new RegisterPresenter(this);
    // initView runs after the bind, so the presenter exists before any click can reach onClick.
    code=getIntent().getStringExtra("code");
    phone=getIntent().getStringExtra("phone");
  }

  @Override protected void initData() {
  }

  @Override public String getmobile() {
    return phone;
  }

  @Override public String getcode() {
    return code;
  }

  @Override public String getPwd() {
    return etPawd.getText().toString().trim();
  }

  @Override public String getPawd2() {
    return etPawd2.getText().toString().trim();
  }

  @Override public void onRegister(RegisterBean.DataBean result) {
    if (result!=null){
      startActivity(new Intent(this,LoginActivity.class));
      finish();
    }
  }

  @Override public void onMsg(Msg.DataBean msg) { }

  @Override public int getUid() { return 0;}

  @Override public String getKey() { return null; }
}
