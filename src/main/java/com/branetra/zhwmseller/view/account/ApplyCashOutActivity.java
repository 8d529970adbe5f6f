/*
 * Shows the details of one cash-out record. initView reads the user id and key from the
 * "configuration" preferences and creates the CashOutPresenter. initData then passes them,
 * together with the record id from the launching intent, to cashDetails. onResult copies the
 * returned fields into seven text views. initView must run before initData, because initData uses
 * the presenter and the credentials that initView sets.
 */
package com.branetra.zhwmseller.view.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.CashDetailsBean;
import com.branetra.zhwmseller.presenter.account.CashOutPresenter;
import com.branetra.zhwmseller.utils.StringUtils;

public class ApplyCashOutActivity extends BaseAppCompatActivity implements ICashOutDetailsView {

    @Bind(R.id.tvDeTime)
    TextView tvTime;
    @Bind(R.id.tvDeStatus)
    TextView tvstatus;
    @Bind(R.id.tvDeAmount)
    TextView tvAmount;
    @Bind(R.id.tvDeOpen)
    TextView tvOpenBank;
    @Bind(R.id.tvDeName)
    TextView tvName;
    @Bind(R.id.tvDeNumber)
    TextView tvNumber;
    @Bind(R.id.tvDeTimes)
    TextView tvTimes;

    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;


    private CashOutPresenter cashOutPresenter;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the view fields before initData starts the request, so onResult has
        // views to write to.
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_apply_cash_out;
    }

    @Override
    protected void initView() {
        cashOutPresenter = new CashOutPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id",-1);
        // When no key is stored, the default is the four-letter string "null", not a Java null
        // reference.
        key = sharedPreferences.getString("key", "null");
    }

    @Override
    protected void initData() {

        cashOutPresenter.cashDetails(context,getUid(),getKey(),getId());
    }

    @Override
    public int getId() {
        // This is -1 when the launching intent carries no "id" extra.
        return getIntent().getIntExtra("id",-1);
    }

    @Override
    public void onResult(CashDetailsBean result) {
        int status = result.getStatus();
        String msg = result.getMessage();
        // The views change only when status is 1 and data is non-null. Any other status leaves the
        // screen as laid out.
        if(status == 1){
            CashDetailsBean.DataBean data = result.getData();
            if(data != null){
                tvTime.setText(data.getAdd_time());
                // is_paid is turned into display text by StringUtils.castOutStatus rather than
                // shown raw.
                tvstatus.setText(StringUtils.castOutStatus(data.getIs_paid()));
                tvAmount.setText(data.getAmount());
                tvName.setText(data.getAccount_name());
                tvOpenBank.setText(data.getOpen_bank());
                tvNumber.setText(data.getCard_number());
                tvTimes.setText(data.getAdd_time());
            }
        }
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }
}
