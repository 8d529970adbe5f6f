/*
 * Login screen that pre-fills the phone field with the last logged-in number and offers login,
 * registration and password recovery. Login goes through a LoginPresenter. A non-null result in
 * onLogin sets a push alias and tag, replaces the stored session in the "configuration"
 * preferences, and then either opens the main tab screen or returns RESULT_OK, depending on the
 * "ismain" extra.
 */
package com.branetra.zhwmseller.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.entity.LoginBean;
import com.branetra.zhwmseller.presenter.Login.LoginPresenter;
import com.branetra.zhwmseller.view.main.TabbarActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * A login screen that offers login via phone number/password.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener,ILoginView{
    final String TAG="result";
    private EditText etPhone,etPawd;
    private Button btnLogin;
    private TextView btnRegister;
    private TextView btn2Pawd;
    private LoginPresenter loginPresenter;
    private Intent intent;
    private boolean isBack=false;
    Class clas;
    String uid;
    String user_rank;
    //映射数据
    private SharedPreferences sharedPreferences;
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login_layout);
        // The preferences must be opened before initView, because initView reads the saved "name"
        // from them.
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        initView();
    }

    protected void initView(){
        loginPresenter=new LoginPresenter(this);
        btnRegister = (TextView) findViewById(R.id.btn2register);
        btnRegister.setOnClickListener(this);
        btn2Pawd = (TextView) findViewById(R.id.btn2password);
        btn2Pawd.setOnClickListener(this);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        etPhone = (EditText) findViewById(R.id.etName);
        etPawd = (EditText) findViewById(R.id.etPawd);
        // "name" holds the mobile number that onLogin writes, so a returning user only needs to
        // type the password.
        String name = sharedPreferences.getString("name", null);
        if (name != null) {
            etPhone.setText(name);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                loginPresenter.login(this,getAccount(),getPwd());
                break;
            case R.id.btn2register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);

                break;
            case R.id.btn2password:
                intent = new Intent(this, ForgetPawdActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override public String getAccount() {
        return etPhone.getText().toString().trim();
    }

    @Override public String getPwd() {
        return etPawd.getText().toString().trim();
    }

    @Override public void onLogin(LoginBean.DataBean result) {
        // A null result is ignored and the screen stays open.
        if (result!=null){
            Logger.logE("dasdasdasd", result.toString());
            setAlias(result);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //清理用户数据
            editor.clear();
            // The clear comes first, so every value left from an earlier session is removed,
            // including keys not written again below. Only then are the new user's id, key, rank,
            // number, attestation value and login flag stored.
            editor.putInt("user_id",result.getId());
            editor.putString("key",result.getKey());
            editor.putInt("user_rank",result.getUser_rank());
            editor.putString("name",result.getMobile());
            editor.putInt("attestation",result.getIs_renzheng());
            editor.putBoolean("islogin",true);
            // apply writes to disk asynchronously, but reads in this process see the new values at
            // once.
            editor.apply();
            boolean ismain = getIntent().getBooleanExtra("ismain", false);
            // Without the extra, the screen starts TabbarActivity on tab 0 in a fresh task and
            // clears everything behind it, so Back cannot return here. With the extra, the caller
            // simply receives RESULT_OK.
            if (!ismain){
                intent = new Intent(this, TabbarActivity.class);
                intent.putExtra("curTag",0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }else {
                intent = new Intent();
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override public int getUid() {
        return 0;
    }

    @Override public String getKey() {
        return null;
    }

    private void setAlias(LoginBean.DataBean result) {
        JPushInterface.resumePush(this);
        // The user id becomes the alias and the user rank the only tag. For example, id 42 with
        // rank 3 registers alias "42" and tags {"3"}.
        String aliasToJPush = String.valueOf(result.getId());
        String tagToJPush=String.valueOf(result.getUser_rank());
        Set<String> tagSet=new HashSet<>();
        tagSet.add(tagToJPush);
        JPushInterface.setAliasAndTags(this, aliasToJPush,tagSet, new TagAliasCallback() {
            @Override public void gotResult(int i, String s, Set<String> set) {
                // Only result code 0 sets App.JPushAliasIsExist; other codes leave it unchanged
                // and are not logged.
                if (i == 0) {
                    App.JPushAliasIsExist=true;
                    Log.e("login-jpush","设置别名和标签成功:"+s+":"+set.toArray()[0]);
                }
            }
        });
    }

}
