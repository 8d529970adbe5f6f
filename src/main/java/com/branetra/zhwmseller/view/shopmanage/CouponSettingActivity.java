/*
 * Lets a seller edit discount settings: up to three full-reduction tiers, group buy, vouchers, red
 * packets and a first-order discount. initView reads the user id and key from the "configuration"
 * preferences and fills the fields and toggles from the DataBean passed in as the "data" extra;
 * setListener then keeps four int state fields in step with their toggles. Pressing save gathers
 * every value through the ICouponView getters and hands them in one call to
 * CouponSettingPrsenter.setCoupon. onResult closes the screen on success, and the toolbar
 * question-mark icon opens CouponExplain.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.CouponSettingBean;
import com.branetra.zhwmseller.presenter.shopmanage.CouponSettingPrsenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 重磅优惠和代金券
 */
public class CouponSettingActivity extends BaseAppCompatActivity implements ICouponView {

    @Bind(R.id.etReachOne)
    EditText etReach1;
    @Bind(R.id.etReachTwo)
    EditText etReach2;
    @Bind(R.id.etReachThree)
    EditText etReach3;
    @Bind(R.id.favorableThree)
    EditText etFavThree;
    @Bind(R.id.favorableOne)
    EditText etFavOne;
    @Bind(R.id.favorableTwo)
    EditText etFavTwo;
    @Bind(R.id.couponTB)
    ToggleButton buttonFv;
    @Bind(R.id.groupTB)
    ToggleButton groupTB;
    @Bind(R.id.etVoucher)
    EditText etVoucher;
    @Bind(R.id.etVoucherTime)
    EditText etVoucherTime;
    @Bind(R.id.voucherTB)
    ToggleButton voucherTB;
    @Bind(R.id.hongbaoTB)
    ToggleButton toggleBtnHB;
    @Bind(R.id.butSave)
    Button btnSave;
    @Bind(R.id.etFirst)
    EditText etFirst;
    @Bind(R.id.firstTB)
    ToggleButton firstTB;
    @Bind(R.id.etMax)
    EditText etMax;
    @Bind(R.id.etMin)
    EditText etMin;
    /**
     * These four states are set in initView from the incoming bean, then by the listeners in
     * setListener, and are read by the getters that feed setCoupon; the first-order toggle has no
     * such field.
     */
    public int groupState; //0:关闭，1：开启
    public int voucherState;  //0:关闭，1：开启
    public int couponState;  //0:关闭，，，1：开启
    public int hongbaoState; //0:关闭，，，1：开启
    private CouponSettingPrsenter prsenter;
    private int uid;
    private String key;
    /**
     * Settings passed in by the caller; when it is null every field keeps its layout default and
     * all four states stay 0.
     */
    CouponSettingBean.DataBean dataBean;
    private SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView runs before setListener, so the setChecked calls in initView fire no listener;
        // that is why initView assigns each state field itself next to each setChecked.
        initView();
        initData();
        setListener();
    }

    /**
     * Each listener maps checked to 1 and unchecked to 0 in its own state field, so the values
     * sent on save follow the user's last toggle.
     */
    private void setListener() {
        //重磅优惠开关
        buttonFv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    couponState = 1;
                } else {
                    couponState = 0;
                }
            }
        });
        //拼单特惠开关
        groupTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean click) {
                if (click) {
                    groupState = 1;
                } else {
                    groupState = 0;
                }
            }
        });
        //代金券开关
        voucherTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    voucherState = 1;
                } else {
                    voucherState = 0;
                }
            }
        });

        //红包开关
        toggleBtnHB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    hongbaoState = 1;
                } else {
                    hongbaoState = 0;
                }
            }
        });

    }


    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_setting_coupon;
    }

    @Override
    protected void initView() {
        // The toolbar image becomes a help button; onClickListener is a field initializer, so it
        // already exists when this runs.
        getmToolBarImage().setImageResource(R.mipmap.icon_qustion);
        getmToolBarImage().setVisibility(View.VISIBLE);
        getmToolBarImage().setOnClickListener(onClickListener);
        prsenter = new CouponSettingPrsenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // uid falls back to 0 and key to null when the preferences lack them; both are passed
        // unchanged to the presenter on save.
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);

        dataBean = (CouponSettingBean.DataBean) getIntent().getSerializableExtra("data");
        if (dataBean != null) {
            CouponSettingBean.DataBean.FullCutBean fullCutBean = dataBean.getFull_cut();
            if (fullCutBean != null) {
                List<CouponSettingBean.DataBean.FullCutBean.ConfigBean> configBeen = fullCutBean.getConfig();
                if (configBeen != null) {
                    // The nested size checks fill tiers in order. For example, with two config
                    // entries tiers one and two get min_money and cut_money, and tier three stays
                    // empty.
                    if (configBeen.size() > 0) {
                        etReach1.setText(configBeen.get(0).getMin_money());
                        etFavOne.setText(configBeen.get(0).getCut_money());
                        if (configBeen.size() > 1) {
                            etReach2.setText(configBeen.get(1).getMin_money());
                            etFavTwo.setText(configBeen.get(1).getCut_money());
                            if (configBeen.size() > 2) {
                                etReach3.setText(configBeen.get(2).getMin_money());
                                etFavThree.setText(configBeen.get(2).getCut_money());
                            }
                        }
                    }
                } else {
                    configBeen = new ArrayList<>();
                }
                // Only the string "1" turns full-reduction on; any other value, "0" included,
                // leaves it off.
                if (fullCutBean.getFull_cut().equals("1")) {
                    couponState = 1;
                    buttonFv.setChecked(true);
                } else {
                    couponState = 0;
                    buttonFv.setChecked(false);
                }
            }
            // group_buy and use_bonus are compared with "1" in the same way, setting both the
            // toggle and its state field.
            if (dataBean.getGroup_buy().equals("1")) {
                groupState = 1;
                groupTB.setChecked(true);
            } else {
                groupTB.setChecked(false);
                groupState = 0;
            }


            if (dataBean.getUse_bonus().equals("1")) {
                hongbaoState = 1;
                toggleBtnHB.setChecked(true);
            } else {
                toggleBtnHB.setChecked(false);
                hongbaoState = 0;
            }
            CouponSettingBean.DataBean.CashInfoBean cashInfoBean = dataBean.getCash_info();
            if (cashInfoBean != null) {
                if (cashInfoBean.getCash_coupon().equals("1")) {
                    voucherState = 1;
                    voucherTB.setChecked(true);
                } else {
                    voucherState = 0;
                    voucherTB.setChecked(false);
                }
                // Only the first voucher config entry is shown; its money, hour, max and min fill
                // the four voucher fields.
                if (cashInfoBean.getConfig().size() > 0) {
                    etVoucher.setText(cashInfoBean.getConfig().get(0).getMoney());
                    etVoucherTime.setText(cashInfoBean.getConfig().get(0).getHour());
                    etMax.setText(cashInfoBean.getConfig().get(0).getMax_money());
                    etMin.setText(cashInfoBean.getConfig().get(0).getMin_money());
                }

            }

            // A first-order amount of "0.00" is shown as empty so the hint shows; firstMoney turns
            // empty text back into "0" on save.
            etFirst.setText(TextUtils.equals("0.00", dataBean.getFirst_order_money()) ? "" : dataBean.getFirst_order_money());
            // The first-order toggle is on only when first_order is exactly "1"; isOpenFirst reads
            // the toggle directly on save.
            if (!TextUtils.isEmpty(dataBean.getFirst_order()) && TextUtils.equals("1", dataBean.getFirst_order())) {
                firstTB.setChecked(true);
            } else {
                firstTB.setChecked(false);
            }
        }
    }

    @Override
    protected void initData() {
    }


    @OnClick(R.id.butSave)
    public void onClick(View view) {
        // The arguments must stay in setCoupon's parameter order; the voucher max and min amounts
        // are read here directly as trimmed text rather than through getters.
        prsenter.setCoupon(this, getUid(), getKey(), getFull(), full_cut(), getCashCoupon(), getCashMoney(), getCashHour(),
                getGroupBuy(), getRedTogleButton(), isOpenFirst(), firstMoney(), etMax.getText().toString().trim(), etMin.getText().toString().trim());
    }

    /**
     * 满减信息设置
     * full_cut
     *
     * @return
     */
    @Override
    public String getFull() {

        // Builds the full_cut string. A tier is included only when both its reach and discount
        // amounts are non-empty, as "reach,cut", and tiers are joined with "|". For example, tier
        // one 50/5, tier two empty and tier three 100/15 give "50,5|100,15"; with no complete tier
        // the result is "".
        String reach1 = etReach1.getText().toString().trim();
        String fv1 = etFavOne.getText().toString().trim();
        String reach2 = etReach2.getText().toString().trim();
        String fv2 = etFavTwo.getText().toString().trim();
        String reach3 = etReach3.getText().toString().trim();
        String fv3 = etFavThree.getText().toString().trim();
        List<String> lists = new ArrayList<>();
        if (!TextUtils.isEmpty(reach1) && !TextUtils.isEmpty(fv1)) {
            String string = reach1 + "," + fv1;
            lists.add(string);
        }
        if (!TextUtils.isEmpty(reach2) && !TextUtils.isEmpty(fv2)) {
            String string2 = reach2 + "," + fv2;
            lists.add(string2);
        }
        if (!TextUtils.isEmpty(reach3) && !TextUtils.isEmpty(fv3)) {
            String string3 = reach3 + "," + fv3;
            lists.add(string3);
        }
        String full = "";
        if (lists.size() > 0) {

            for (int i = 0; i < lists.size(); i++) {
                full += "|" + lists.get(i);
            }
        }
        // The loop puts "|" before every entry, so the first one is dropped here; "|50,5|100,15"
        // becomes "50,5|100,15".
        if (full.startsWith("|")) {
            full = full.substring(1, full.length());
        }

        return full;

    }

    /**
     * full_cut
     *
     * @return
     */
    @Override
    public int full_cut() {
        return couponState;
    }

    //首单立减
    public int isOpenFirst() {
        // 1 when the first-order toggle is checked, otherwise 0.
        return firstTB.isChecked() ? 1 : 0;
    }

    public String firstMoney() {
        String firstMoney = etFirst.getText().toString().trim();
        // Empty input is sent as "0" rather than as an empty string.
        if ("".equals(firstMoney)) {
            firstMoney = "0";
        }
        return firstMoney;
    }

    /**
     * cash_coupon
     *
     * @return
     */
    @Override
    public int getCashCoupon() {
        return voucherState;
    }

    @Override
    public String getCashMoney() {
        // The voucher amount and hour are sent as raw trimmed text, with no check, so either may
        // be empty.
        return etVoucher.getText().toString().trim();
    }

    @Override
    public String getCashHour() {
        return etVoucherTime.getText().toString().trim();
    }

    /**
     * group_buy
     *
     * @return
     */
    @Override
    public int getGroupBuy() {
        return groupState;
    }

    /**
     * use_bonus
     *
     * @return
     */
    @Override
    public int getRedTogleButton() {
        return hongbaoState;
    }

    @Override
    public void onResult(int status) {
        // Only status 1 closes the screen; any other status keeps it open with the entered values.
        if (status == 1) {
            finish();
        }
    }

    /**
     * user_id
     *
     * @return
     */
    @Override
    public int getUid() {
        return uid;
    }

    /**
     * key
     *
     * @return
     */
    @Override
    public String getKey() {
        return key;
    }



    /**
     * 问号监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(CouponSettingActivity.this, CouponExplain.class);
            CouponSettingActivity.this.startActivity(intent);
        }
    };
}
