/*
 * Edits one shop price, chosen by the "type" extra: "start_price" selects the start price labels,
 * and any other value selects the packaging box price labels. initView creates the presenter,
 * reads the user id, key and current price from the intent, and attaches a watcher that keeps the
 * input in money format. The toolbar save action sends the type and the price to
 * MyShopPresenter.editerMyStore. On status 1, onResult returns the type and the entered text to
 * the caller and finishes; the other IMyshopView callbacks are left empty.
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

public class EditerPrice extends BaseAppCompatActivity implements IMyshopView {

    @Bind(R.id.etPrice)
    EditText etPrice;
    @Bind(R.id.tv_editTitle)
    TextView title;
    MyShopPresenter myShopPresenter;

    /**
     * The default value is replaced in onCreate by the "type" extra, which is therefore required:
     * if it is missing, type becomes null and type.equals throws NullPointerException.
     */
    public String type = "start_price";
    private Context context;
    private int uid;
    private String key;
    @Bind(R.id.tvYuan)
    TextView tvYuan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        type = getIntent().getStringExtra("type");
        // initView creates myShopPresenter, which the save listener needs, before the toolbar save
        // action is enabled.
        initView();
        if (type.equals("start_price")) {
            getToolbarTitle().setText("设置起送价格");
            title.setText("起送价格");
            etPrice.setHint("0.00");

        } else {
            getToolbarTitle().setText("设置餐盒价格");
            title.setText("餐盒价格");
            etPrice.setHint("0.00");

        }
        getmToolbarSubTitles().setText("保存");
        getmToolbarSubTitles().setVisibility(View.VISIBLE);
        getmToolbarSubTitles().setOnClickListener(saveClickListener);
    }

    View.OnClickListener saveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String price = etPrice.getText().toString().trim();
            // Empty input only shows a toast; no request is sent.
            if (TextUtils.isEmpty(price)) {
                WinToast.toast(context, "起送价不能为空");

            } else {
                myShopPresenter.editerMyStore(context, uid, key, type, price);
            }
        }
    };


    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editer_price;
    }

    @Override
    protected void initView() {
        myShopPresenter = new MyShopPresenter(this);
        // uid is -1 and key is null when the caller leaves out these extras; both are passed
        // unchanged to editerMyStore.
        uid = getIntent().getIntExtra("user_id", -1);
        key = getIntent().getStringExtra("key");
        String price = getIntent().getStringExtra("price");
        // A missing price extra shows an empty field, so the 0.00 hint is visible.
        String pri = price == null ? "" : price;
        etPrice.setText(pri);
        etPrice.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot as length - 1 - dot index. For "12.345" the
                    // dot is at 2, so 6 - 1 - 2 = 3 > 2, and the text is cut to index 2 + 3 = 5
                    // characters, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etPrice.setText(s);
                    etPrice.setSelection(2);
                }

                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPrice.setText(s.subSequence(0, 1));
                        etPrice.setSelection(1);
                        return;
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    protected void initData() {

    }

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
    public ArrayList<File> getPicture() {
        return null;
    }

    @Override
    public String notice() {
        return null;
    }

    @Override
    public void onMyShopInfo(MyShopBean.DataBean rsult) {

    }

    @Override
    public void onResult(int status) {
        if (status == 1) {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            // Returns the text as it is in the field, not trimmed, under "result", together with
            // the same type that was received.
            intent.putExtra("result", etPrice.getText().toString().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onPicSuccess(int status) {

    }

    @Override
    public void photoLit(ArrayList<ImageItem> images) {

    }

    @Override
    public void onCouponResult(CouponSettingBean.DataBean result) {

    }
}
