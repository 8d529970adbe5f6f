/*
 * Edits the shop's description, its notice text, and saves it through MyShopPresenter under the
 * field name "notice". Unlike the phone editor, the uid and key come from the "configuration"
 * SharedPreferences, not from intent extras. The initial text comes from the "notice" extra. A
 * status of 1 returns the trimmed text as "result" with RESULT_OK and finishes.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.CouponSettingBean;
import com.branetra.zhwmseller.entity.MyShopBean;
import com.branetra.zhwmseller.presenter.shopmanage.MyShopPresenter;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ShopNoticeActivity extends BaseAppCompatActivity implements IMyshopView {
    private Context context;
    @Bind(R.id.etNotice)
    EditText etNotice;
    MyShopPresenter myShopPresenter;
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText("店铺简介");
        getmToolbarSubTitles().setText("保存");
        getmToolbarSubTitles().setVisibility(View.VISIBLE);
        getmToolbarSubTitles().setOnClickListener(sureOnClickListener);
        // initView creates the presenter. It runs before onCreate returns, so it is ready before
        // any toolbar tap can reach sureOnClickListener.
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_noice;
    }

    @Override
    protected void initView() {
        myShopPresenter = new MyShopPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // Defaults to -1 when no user id has been stored.
        uid = sharedPreferences.getInt("user_id", -1);
        // Falls back to the four-character string "null", not a null reference, when no key is
        // stored.
        key = sharedPreferences.getString("key", "null");
        String notice = getIntent().getStringExtra("notice");
        // A missing extra shows an empty field instead of the text "null".
        etNotice.setText(notice == null ? "" : notice);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onMyShopInfo(MyShopBean.DataBean rsult) {

    }

    /**
     * There is no emptiness check here, so an empty or whitespace-only notice is sent as "".
     */
    View.OnClickListener sureOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String notice = etNotice.getText().toString().trim();
            myShopPresenter.editerMyStore(context,getUid(), getKey(), "notice", notice);
        }
    };

    @Override
    public void onResult(int staus) {
        if (staus == 1) {
            Intent intent = new Intent();
            intent.putExtra("result", etNotice.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onPicSuccess(int urlBean) {

    }

    @Override
    public void photoLit(ArrayList<ImageItem> items) {

    }

    @Override
    public ArrayList<File> getPicture() {
        return null;
    }

    @Override
    public String notice() {
        return null;
    }

    @Override
    public void onCouponResult(CouponSettingBean.DataBean result) {

    }

    /**
     * Supplies the stored uid to the presenter request. getAccountId below returns 0 in this
     * screen.
     */
    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getAccountId() {
        return 0;
    }
}
