/*
 * Second step of password recovery. It takes the phone number and verification code from the
 * "phone" and "code" extras and collects the new password twice. All four values go to a
 * ForgetPresenter, with type 2. When onResult is called, with any status, the screen opens
 * LoginActivity and closes itself.
 */
package com.branetra.zhwmseller.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.presenter.Login.ForgetPresenter;

public class ForgetPawd2Activity extends BaseAppCompatActivity implements IForgetPawdView{
  @Bind(R.id.et_register_pawd)        EditText etPawd;
  @Bind(R.id.et_register_pawd2)       EditText etPawd2;
  @OnClick({R.id.btn_btnpawd})
  public void  onClicl(View view){
    switch (view.getId()){
      case R.id.btn_btnpawd:
        // The argument order is phone, new password, confirmation, code. Phone and code come from
        // the previous screen rather than from this layout, and the passwords are trimmed.
        presenter.forgetPawd(this,getTel(),getPawd(),getPawd2(),getCode());
        break;
    }
  }
  private ForgetPresenter presenter;
  String code = null;
  String phone=null;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getToolbarTitle().setText(R.string.forget_password);
    ButterKnife.bind(this);
    initView();
  }
  @Override protected boolean isShowBacking() { return true; }

  @Override protected int getLayoutId() { return R.layout.ui_forget_pawd2; }

  @Override protected void initView() {
    // getStringExtra yields null for an extra that was not supplied, and getTel and getCode then
    // pass that null on to the presenter.
    code=getIntent().getStringExtra("code");
    phone=getIntent().getStringExtra("phone");
    presenter=new ForgetPresenter(this);
  }

  @Override protected void initData() {

  }

  @Override public String getTel() {
    return phone;
  }

  @Override public String getCode() {
    return code;
  }

  @Override public String getPawd() {
    return etPawd.getText().toString().trim();
  }

  @Override public String getPawd2() {
    return etPawd2.getText().toString().trim();
  }

  @Override public String getOldPawd() {
    return null;
  }

  /**
   * Type 2 is the same type ForgetPawdActivity uses when it asks for the code.
   */
  @Override public int getType() {
    return 2;
  }

  @Override public void onMsg(Msg.DataBean code) {

  }

  @Override public void onResult(int status) {
    startActivity(new Intent(this,LoginActivity.class));
    finish();
  }
}
