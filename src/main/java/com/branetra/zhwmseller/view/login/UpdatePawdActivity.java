/*
 * Changes the password in two stages. Next requires a non-empty old password, then shows the image
 * and the new password fields and hides itself. Update sends uid, key, both new password entries
 * and the old password to ForgetPresenter. uid and key are read from the "configuration"
 * preferences in initView, which onCreate calls after binding. When the presenter reports 1
 * through onResult, the screen opens LoginActivity and closes.
 */
package com.branetra.zhwmseller.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.Msg;
import com.branetra.zhwmseller.presenter.Login.ForgetPresenter;
import com.branetra.zhwmseller.widget.WinToast;

public class UpdatePawdActivity extends BaseAppCompatActivity implements IForgetPawdView {

    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btn_update_pawd)
    Button btnUpdate;
    @Bind(R.id.im_update_pawd)
    ImageView imageView;
    @Bind(R.id.etNewPawd)
    EditText etNewPawd;
    @Bind(R.id.edNewPwd2)
    EditText etNewPawd2;
    @Bind(R.id.llPawd)
    LinearLayout llPawd;
    @Bind(R.id.et_update_pawd)
    EditText etOldPawd;

    private ForgetPresenter presenter;
    private Context context;
    private String key;
    private int uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.update_pawd);
        ButterKnife.bind(this);
        // Keeps this activity as the Context for toasts and for the presenter call.
        context = this;
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_update_pawd;
    }

    @Override
    protected void initView() {
        SharedPreferences shared = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // If the preferences lack these entries, uid falls back to 0 and key to null, and those
        // values are still sent on update.
        uid = shared.getInt("user_id", 0);
        key = shared.getString("key", null);

        presenter = new ForgetPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btnNext, R.id.btn_update_pawd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // Only emptiness is checked here; a trimmed value, so an entry of only spaces
                // counts as empty.
                String old = etOldPawd.getText().toString().trim();
                if (TextUtils.isEmpty(old)) {
                    WinToast.toast(context, "请输入原密码");
                    return;
                }
                // The server checks the old password with the new one.
                imageView.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.GONE);
                llPawd.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_update_pawd:
                // The argument order is new password, its repeat, then the old password, matching
                // getPawd, getPawd2 and getOldPawd.
                presenter.updatePawd(context, uid, key, getPawd(),
                        getPawd2(), getOldPawd());
                break;
        }
    }

    /**
     * Phone, code and type are not used on this screen, so these getters return null or 0.
     */
    @Override
    public String getTel() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getPawd() {
        return etNewPawd.getText().toString().trim();
    }

    @Override
    public String getPawd2() {
        return etNewPawd2.getText().toString().trim();
    }

    @Override
    public String getOldPawd() {
        return etOldPawd.getText().toString().trim();
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Code messages are ignored on this screen.
     */
    @Override
    public void onMsg(Msg.DataBean code) {

    }

    @Override
    public void onResult(int result) {
        // Any result other than 1 leaves the screen open with the entered fields kept.
        if (result == 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
