/*
 * Shows an order confirmation screen for an order passed in the launching intent, and submits that
 * order when the settlement view is tapped. initView reads the stored user id and key, sets up the
 * goods list, copies the intent extras into fields and renders the order through
 * onOrderInfoResult. The click handler passes those fields to SubmitOrderPresenter, which is built
 * with this activity as its view; onSubmitOrder is the view callback for the submit result. When
 * the order is submitted, the screen reports RESULT_OK to its caller; when that result offers at
 * least one payment option, it moves on to PayActivity and closes itself.
 */
package com.branetra.zhwmseller.view.material;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.MaterialsOrderDetailsAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.commen.DividerItemDecoration;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.presenter.material.SubmitOrderPresenter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderDetailsActivity extends BaseAppCompatActivity implements ISubmitOrderView{
    @Bind(R.id.settlement)
    TextView tvSettMent;
    @Bind(R.id.tvContact)
    TextView tvContact;
    @Bind(R.id.tvContactTel)
    TextView tvPhone;
    @Bind(R.id.tvAddressInfo)
    TextView tvAddress;
    @Bind(R.id.shoppingPrise)
    TextView tvTotalPrice;
    @Bind(R.id.LRecyclerView)
    LRecyclerView recycleView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MaterialsOrderDetailsAdapter mAdapter;
    /**
     * Same object as this; used where the presenter and adapter take a Context.
     */
    private Context context;
    private Intent intent;
    private SubmitOrderBean.DataBean order;
    private List<SubmitOrderBean.DataBean.GoodsListBean> datas;
    private SubmitOrderPresenter orderPresenter;
    private SharedPreferences sharedPreferences;
    private String key = null;
    private int uid;
    /**
     * These defaults are replaced in initView by intent extras, and getStringExtra returns null
     * for an absent extra, so rec_id, goods_id and attr_id can end up null rather than "0".
     */
    private String rec_id = "0";
    private String goods_id = "0";
    private int shoppingnum = 0;
    private String attr_id = "0";
    /**
     * Selects the submit path in onClick: 1 means buy-now with goods_id, shoppingnum and attr_id,
     * and anything else submits rec_id; it stays -1 when the intent has no "type" extra.
     */
    private int type=-1;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; initView uses them, so it must run before initView.
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.sure_order);
        initView();
        initData();
    }

    @Override protected int getLayoutId() {
        return R.layout.ui_material_order_details;
    }

    @Override protected boolean isShowBacking() {
        return true;
    }

    @Override protected void initView() {
        orderPresenter = new SubmitOrderPresenter(this);
        // user_id falls back to 0 and key to null when the "configuration" preferences hold no
        // stored values.
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        datas = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over datas, which onOrderInfoResult fills before calling
        // notifyDataSetChanged.
        mAdapter = new MaterialsOrderDetailsAdapter(context, datas);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);
        recycleView.addItemDecoration(
                new DividerItemDecoration(context, 1));
        recycleView.setRefreshProgressStyle(22);
        recycleView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recycleView.setPullRefreshEnabled(false);
        // "data" is the serialized order to display; the other extras are kept only for the submit
        // request in onClick.
        intent = getIntent();
        order = (SubmitOrderBean.DataBean) intent.getSerializableExtra("data");
        rec_id = intent.getStringExtra("rec_id");
        type=intent.getIntExtra("type",-1);
        goods_id=intent.getStringExtra("goods_id");
        shoppingnum=intent.getIntExtra("number",0);
        attr_id=intent.getStringExtra("attr_id");
        // Rendering comes last, so the bound views and the adapter already exist. Without a "data"
        // extra the screen stays empty.
        if (order != null) {
            onOrderInfoResult(order);
        }
    }

    @Override
    protected void initData() {
    }

    @Override public void onBackPressed() {
        // Reports RESULT_OK to the caller whenever the user leaves by pressing back.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();

    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override public String getRec_id() {
        return rec_id;
    }

    /**
     * Fills the address, contact, phone and total price views and appends the order's goods to
     * datas. The address is province, city, district and street joined with no separator, and a
     * null contact or phone shows as empty text. Goods are appended, not replaced, so a second
     * call adds the same items again.
     */
    public void onOrderInfoResult(SubmitOrderBean.DataBean result) {
        if (result != null) {
            if (result.getAddress() != null) {
                SubmitOrderBean.DataBean.AddressBean addressBean = result.getAddress();
                tvAddress.setText(
                        addressBean.getProvince_name()
                                + addressBean.getCity_name()
                                + addressBean.getDistrict_name()
                                + addressBean.getAddress());
                tvContact.setText(addressBean.getLegal_person() == null ? "" : addressBean.getLegal_person());
                tvPhone.setText(addressBean.getTel() == null ? "" : addressBean.getTel());
            }
            // The total is shown as returned, after a yuan sign, with no number formatting.
            tvTotalPrice.setText("￥" + result.getTotal_price());
            if (result.getGoods_list().size()>0) {
                datas.addAll(result.getGoods_list());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSubmitOrder(ChoicePaymentBean.DataBean status) {
        if (status != null ) {
            setResult(RESULT_OK);
            if (status.getPayment().size()>0){
                Intent intent = new Intent(context, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("payment", status);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 together with RESULT_OK forces the list to refresh.
        if (resultCode == RESULT_OK && requestCode == 0) {
            recycleView.forceToRefresh();
        }
    }
    @Override public int getUid() {
        return uid;
    }

    @Override public String getKey() {
        return key;
    }

    @OnClick(R.id.settlement)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settlement:
                // Example: launched with type 1, the buy-now request sends goods_id, the "number"
                // extra and attr_id. Launched with no type extra, type is -1 and SubmitOrder sends
                // rec_id instead.
                if (type==1){
                    orderPresenter.submitButNowOrder(context, getUid(), getKey(), goods_id, shoppingnum, attr_id);
                }else {
                    orderPresenter.SubmitOrder(context, getUid(), getKey(), getRec_id());
                }
                break;
        }
    }
}
