/*
 * Shows one group order's details and lets the user verify it by scanning a code. initView reads
 * the order id from the launching Intent, hides the content and disables the scan button, then
 * asks GoodsOrderPresenter for the details. Those arrive in setGroupOrderDetails, which reveals
 * the page and fills every field. Tapping the button opens ZXingScanActivity, and its result
 * string goes to presenter.checkOrder. checkOrderSuccess then reloads the same id so the button
 * reflects the new status; the list-related callbacks of IGoodsOrderListView are empty or return 0
 * here.
 */
package com.branetra.zhwmseller.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GroupOrderListBean;
import com.branetra.zhwmseller.entity.GroupOrderetailsBean;
import com.branetra.zhwmseller.presenter.order.GoodsOrderPresenter;
import com.branetra.zhwmseller.utils.ImageLoad;
import com.branetra.zhwmseller.view.cancelText.ZXingScanActivity;
import com.loper7.pricetextviewlibrary.PriceTextView;

import java.util.List;

public class GroupOrderDetailsActivity extends BaseAppCompatActivity implements IGoodsOrderListView {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    PriceTextView tvPrice;
    @Bind(R.id.tv_yuji_shouru)
    TextView tvYuJiShouRu;
    @Bind(R.id.tv_daijinquan_price)
    TextView tvDaijinquanPrice;
    @Bind(R.id.tv_gongbao_price)
    TextView tvGongbaoPrice;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_method)
    TextView tvOrderMethod;
    @Bind(R.id.tv_pay_method)
    TextView tvPayMethod;
    @Bind(R.id.btn_scan)
    SuperButton btnScan;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Order id from the "id" Intent extra; kept so checkOrderSuccess can reload the same order
     * after a scan.
     */
    private String id;
    private GoodsOrderPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which touches scrollView and btnScan; without it
        // those fields would still be null.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_order_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        setToolBarTitle("订单详情");
        // Content stays hidden and scanning stays blocked until setGroupOrderDetails arrives, so
        // neither empty fields nor a premature scan are possible.
        scrollView.setVisibility(View.INVISIBLE);
        btnScan.setEnabled(false);
        presenter=new GoodsOrderPresenter(this);
        presenter.getGroupGoodsDetails(context,id);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_scan)
    public void onViewClicked() {
        //跳转至zxing扫码界面扫码
        Intent in = new Intent(context, ZXingScanActivity.class);
        // 101 is the request code that onActivityResult matches; results with any other code are
        // ignored there.
        startActivityForResult(in, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with this request code triggers a check; a cancelled scan
        // leaves the page unchanged.
        if (resultCode == RESULT_OK&&requestCode==101) {
            // The scanner returns its text under the "result" extra, which is passed to checkOrder
            // as is.
            String number=data.getStringExtra("result");
            presenter.checkOrder(context,number);
        }
    }

    @Override
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> data) {

    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean data) {
        // This enabling is overridden by the status branch below, which decides the button's final
        // state.
        scrollView.setVisibility(View.VISIBLE);
        btnScan.setEnabled(true);
        ImageLoad.loadRound(context,ivLogo,data.getIcon());
        tvName.setText(data.getName());
        // Amounts are shown as "￥" plus the raw value, and coupon and bonus get a leading minus as
        // deductions: a price of 25 becomes "￥25" and a bonus of 3 becomes "-￥3".
        tvPrice.setText("￥"+data.getPrice());
        tvYuJiShouRu.setText("￥"+data.getExpected_income());
        tvDaijinquanPrice.setText("-￥"+data.getCash_coupon());
        tvGongbaoPrice.setText("-￥"+data.getBonus());
        // A null or empty remark falls back to a fixed text saying the user left no remark.
        tvRemark.setText(TextUtils.isEmpty(data.getRemarks())?"用户没有填写备注":data.getRemarks());
        tvOrderNo.setText(data.getCode());
        // The add time goes into tvOrderMethod and the payment value into tvPayMethod.
        tvOrderMethod.setText(data.getAddtime());
        tvPayMethod.setText(data.getPayment());
        // Status "3" disables the button and labels it as already verified. Any other status,
        // including null (TextUtils.equals accepts null), keeps it enabled with the scan label.
        if (TextUtils.equals(data.getStatus(), "3")) {
            btnScan.setEnabled(false);
            btnScan.setText("已核销");
        }else {
            btnScan.setEnabled(true);
            btnScan.setText("扫码核销");
        }
    }

    @Override
    public void checkOrderSuccess() {
        // After a successful check the details are fetched again with the same id, so the status
        // branch above updates the button.
        presenter.getGroupGoodsDetails(context,id);
    }

    @Override
    public int getShopStaus() {
        // The list query values have no use on this screen and all return 0.
        return 0;
    }

    @Override
    public int getIsPay() {
        return 0;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onResult(List<Object> orderContent, List<String> orderNumbers) {

    }

    @Override
    public int getPage() {
        return 0;
    }
}
