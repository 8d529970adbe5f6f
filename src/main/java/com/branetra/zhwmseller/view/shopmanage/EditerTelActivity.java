/*
 * Lets the seller edit the shop's phone number and send it to the server through MyShopPresenter.
 * The field is prefilled from the launching intent. Tapping the toolbar "保存" action sends the
 * trimmed text with the field name "tel". A status of 1 in onResult hands the number back to the
 * caller and closes the screen. The uid and key used for the request also come from intent extras.
 * The other IMyshopView callbacks are left empty here.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.CouponSettingBean;
import com.branetra.zhwmseller.entity.MyShopBean;
import com.branetra.zhwmseller.presenter.shopmanage.MyShopPresenter;
import com.branetra.zhwmseller.widget.WinToast;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 修改电话号码
 */

public class EditerTelActivity extends BaseAppCompatActivity implements IMyshopView {
    private Context context;
    MyShopPresenter myShopPresenter;
    @Bind(R.id.tvYuan)
    TextView tvYuan;
    @Bind(R.id.etTel)
    EditText etTel;
    /**
     * Intent extra key under which the caller passes the current number; its value is "tel", not a
     * price.
     */
    public final static String START_PRICE = "tel";
    /**
     * Read from the "user_id" extra; stays -1 when the caller omits it.
     */
    private int uid;
    private String key;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before initView, so etTel is already attached when initView writes the
        // prefilled number into it.
        ButterKnife.bind(this);
        context = this;
        initView();
        getToolbarTitle().setText("修改电话号码");
        getmToolbarSubTitles().setText("保存");
        getmToolbarSubTitles().setVisibility(View.VISIBLE);
        getmToolbarSubTitles().setOnClickListener(saveClickListener);
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editer_tel;
    }

    @Override
    protected void initView() {
        myShopPresenter = new MyShopPresenter(this);
        String tel = getIntent().getStringExtra(START_PRICE);
        // A missing extra or the literal "未设置" placeholder both produce an empty field, so the
        // placeholder is never resent as a phone number.
        etTel.setText(tel == null || tel.equals("未设置") ? "" : tel);
        uid = getIntent().getIntExtra("user_id", -1);
        key = getIntent().getStringExtra("key");
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * The number is trimmed before checking, so "  138 " is sent as "138". A blank or
     * whitespace-only entry only shows a toast and sends nothing.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tel = etTel.getText().toString().trim();
            if (TextUtils.isEmpty(tel))
                WinToast.toast(context, "电话号码不能为空");
            else
                myShopPresenter.editerMyStore(context, uid, key, "tel", tel);

        }
    };


    /**
     * Returns the uid taken from the intent extra, or -1 when it was absent.
     */
    @Override
    public int getAccountId() {
        return uid;
    }

    @Override
    public int getUid() {
        return 0;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void onMyShopInfo(MyShopBean.DataBean rsult) {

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
     * Only status 1 is handled. Any other status leaves the screen open with no message. The
     * "result" extra carries the field text as it now reads, without the trim applied when saving.
     */
    @Override
    public void onResult(int staus) {
        if (staus == 1) {
            WinToast.toast(context, "保存成功");
            Intent intent = new Intent();
            intent.putExtra("result", etTel.getText().toString());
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
}
