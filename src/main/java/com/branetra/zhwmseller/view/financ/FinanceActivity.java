/*
 * Shows a seller's financial report for a chosen date range. It reads the stored user id and an
 * optional start and end date from the launching Intent, and falls back to today for both dates.
 * The two date TextViews share one DateSelectorWithYear; each pick updates dateStart or dateEnd
 * and fetches again at once. initData sends the user id and the range as start-of-day and
 * end-of-day milliseconds. dealData then fills the eleven figure fields, or setDefaultValue writes
 * zeros.
 */
package com.branetra.zhwmseller.view.financ;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.commen.BaseActivity;
import com.branetra.zhwmseller.entity.FinanceBean;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.TimeUtils;
import com.branetra.zhwmseller.widget.TimePicker.DateSelectorWithYear;
import com.branetra.zhwmseller.widget.WinToast;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ta.utdid2.android.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceActivity extends BaseActivity {

    /**
     * Intent extra keys a caller can set to open the screen on a given range; the values are kept
     * only when both are present and non-empty.
     */
    public static final String FINANCE_DATE_START = "finance_date_start";
    public static final String FINANCE_DATE_END = "finance_date_end";
    @Bind(R.id.finance_goods_amount)
    TextView financeGoodsAmount;
    @Bind(R.id.finance_sale_amount)
    TextView financeSaleAmount;
    @Bind(R.id.finance_bonus_amount)
    TextView financeBonusAmount;
    @Bind(R.id.finance_lunch_amount)
    TextView financeLunchAmount;
    @Bind(R.id.finance_shipping_num)
    TextView financeShippingNum;
    @Bind(R.id.finance_shipping_fee)
    TextView financeShippingFee;
    @Bind(R.id.finance_tx_number)
    TextView financeTxNumber;
    @Bind(R.id.finance_tx_amount)
    TextView financeTxAmount;

    @Bind(R.id.tvTotalMoney)
    TextView tvMoney;
    @Bind(R.id.tv_finance_month_num)
    TextView tvMonthNum;
    @Bind(R.id.tv_finance_month_money)
    TextView tvMonthMoney;
    @Bind(R.id.tv_finance_month_num_desc)
    TextView num_desc;
    @Bind(R.id.tv_finance_month_money_desc)
    TextView money_desc;
    @Bind(R.id.tv_finance_date_start)
    TextView tvDateStart;
    @Bind(R.id.tv_finance_date_end)
    TextView tvDateEnd;
    @Bind(R.id.tvOrderNum)
    TextView tvOrderNum;


    /**
     * Seller id read from the "configuration" preferences under "user_id"; it stays -1 when
     * nothing is stored and is sent as s_uid with every request.
     */
    private int uid;
    /**
     * The current range as shown in tvDateStart and tvDateEnd; initData converts these strings to
     * milliseconds on every call.
     */
    private String dateStart,dateEnd;
    /**
     * One picker serves both date fields; whichever field was tapped last installs the listener
     * that receives the pick.
     */
    DateSelectorWithYear dateSelector;
    private Context context;
    private SharedPreferences sharedPreferences;
    View mEmptyView;




    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_finance_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate and before initView and initData, because both write
        // to the bound TextViews, which would still be null otherwise.
        ButterKnife.bind(this);
        getToolbarTitle().setText(R.string.finance);

        context = this;
        initView();
        initData();



    }

    @Override
    protected void initView() {
        mEmptyView = findViewById(R.id.empty_view);

        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra(FINANCE_DATE_START)){
                dateStart = intent.getStringExtra(FINANCE_DATE_START);
            }
            if(intent.hasExtra(FINANCE_DATE_END)){
                dateEnd = intent.getStringExtra(FINANCE_DATE_END);
            }
        }

        // If either date is missing or empty, both are reset, so an Intent carrying only a start
        // date still opens on today at both ends.
        if(StringUtils.isEmpty(dateEnd)||StringUtils.isEmpty(dateStart)){
            dateStart = TimeUtils.getDate();
            dateEnd = TimeUtils.getDate();
        }

        tvDateStart.setText(dateStart);
        tvDateEnd.setText(dateEnd);
        dateSelector = null;
        dateSelector = new DateSelectorWithYear(this);
        tvDateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear() runs before the new listener is set so the shared selector is reset for
                // this field; the picker opens at the current start date.
                dateSelector.clear();
                dateSelector.setOnDateSelectedListener(new DateSelectorWithYear.OnDateSelectedListener() {
                    @Override
                    public void OnSelected(String date) {
                        // Only the text before the first space is kept, so a value such as "<day>
                        // <time>" becomes "<day>"; a value with no space is kept whole.
                        date = date.split(" ")[0];
                        dateStart = date;
                        tvDateStart.setText(date);
                        initData();
                    }
                });
                dateSelector.show(findViewById(R.id.finance_activity), dateStart);
            }
        });

        tvDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateSelector.clear();
                dateSelector.setOnDateSelectedListener(new DateSelectorWithYear.OnDateSelectedListener() {
                    @Override
                    public void OnSelected(String date) {
                        date = date.split(" ")[0];
                        dateEnd = date;
                        tvDateEnd.setText(date);

                        initData();

                    }
                });
                dateSelector.show(findViewById(R.id.finance_activity), dateEnd);
            }
        });
    }

    @Override
    protected void initData() {

        // begin is the start of dateStart and end is the end of dateEnd, both in milliseconds, so
        // choosing the same day for both dates covers that whole day.
        OkGo.get("https://seller.example/app.php/Index/report")
                .params("s_uid", uid)
                .params("begin", TimeUtils.getStartMillSecond(dateStart))
                .params("end", TimeUtils.getEndMillSecond(dateEnd))
                .execute(new StringDialogCallback(context) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");

                            // Status 1 carries the figures under "data", and -1 sends the user to
                            // log in again. Any other status only shows the message and leaves the
                            // previous figures on screen.
                            if (status == 1) {
                                // The "data" value is read as text and parsed again; if it is not
                                // a JSON object, the JSONException below sets every figure to
                                // zero.
                                JSONObject json = new JSONObject(jsonObject.optString("data"));
                                Gson gson = new Gson();

                                FinanceBean.DataBean dataBean = gson.fromJson(json.toString(), FinanceBean.DataBean.class);
                                dealData(dataBean);
                            } else if (status == -1) {
                                AppUtils.reLogin(context);
                            } else {
                                WinToast.toast(context, msg);
                            }
                        } catch (JSONException e) {
                            setDefaultValue();
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Writes one report into the views, or writes zeros when Gson gave no object. tvMoney and
     * financeSaleAmount both show sale_amount, and only total_amount and tx_amount go through
     * String.valueOf.
     */
    private void dealData(FinanceBean.DataBean dataBean) {
        if(dataBean == null){
            setDefaultValue();
        }else {
            tvMoney.setText(dataBean.getSale_amount());
            tvMonthNum.setText(dataBean.getOrder_number());
            tvMonthMoney.setText(String.valueOf(dataBean.getTotal_amount()));
            financeGoodsAmount.setText(dataBean.getGoods_amount());
            financeSaleAmount.setText(dataBean.getSale_amount());
            financeBonusAmount.setText(dataBean.getBonus_amount());
            financeLunchAmount.setText(dataBean.getLunch_amount());
            financeShippingNum.setText(dataBean.getShipping_num());
            financeShippingFee.setText(dataBean.getShipping_free());
            financeTxNumber.setText(dataBean.getTx_number());
            financeTxAmount.setText(String.valueOf(dataBean.getTx_amount()));
        }
    }

    /**
     * Sets every figure field to "0"; the dates and the range stay as they are, so the next fetch
     * uses the same dates.
     */
    private void setDefaultValue() {


        tvMoney.setText("0");
        tvMonthNum.setText("0");
        tvMonthMoney.setText("0");
        financeGoodsAmount.setText("0");
        financeSaleAmount.setText("0");
        financeBonusAmount.setText("0");
        financeLunchAmount.setText("0");
        financeShippingNum.setText("0");
        financeShippingFee.setText("0");
        financeTxNumber.setText("0");
        financeTxAmount.setText("0");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared selector with the same clear() call used before each pick.
        dateSelector.clear();
    }
}
