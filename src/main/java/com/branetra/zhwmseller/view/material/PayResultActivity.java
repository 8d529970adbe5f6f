/*
 * Shows success or failure from the "status" extra and offers two ways out: open the order (its
 * detail page when an order_id exists, otherwise the order list) or go back to the main tab
 * screen. Both ways finish this screen.
 */
package com.branetra.zhwmseller.view.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.view.main.TabbarActivity;

/**
 * 支付宝等（非微信）支付的结果页，与 WXPayEntryActivity 同一布局。
 * extras：status（1 成功，0 失败）、order_id。
 */
public class PayResultActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.pay_result);
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_pay_result;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btnToOrder).setOnClickListener(this);
        findViewById(R.id.btnBackHp).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        // A missing status defaults to 0, so only an explicit 1 counts as success; any other value
        // shows failure.
        boolean success = getIntent().getIntExtra("status", 0) == 1;
        ((TextView) findViewById(R.id.tvPayMessage)).setText(success ? "订单支付成功！" : "订单支付失败！");
        ((ImageView) findViewById(R.id.imPayImage)).setImageResource(success ? R.mipmap.icon_success : R.mipmap.icon_faile);
        // INVISIBLE rather than GONE, so the layout keeps the space on failure and the other views
        // do not move.
        findViewById(R.id.tyPayStatus).setVisibility(success ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnToOrder:
                // 有订单号就看这笔订单，否则看订单列表
                if (TextUtils.isEmpty(orderId)) {
                    startActivity(new Intent(this, MaterialOrderActivity.class));
                } else {
                    startActivity(new Intent(this, MOrderListDetailsActivity.class).putExtra("order_id", orderId));
                }
                // Finishing after starting the next screen means going back from the order does
                // not return to this result page.
                finish();
                break;
            case R.id.btnBackHp:
                Intent intent = new Intent(this, TabbarActivity.class);
                // curTag 0 tells the main screen to show its first tab.
                intent.putExtra("curTag", 0);
                startActivity(intent);
                finish();
                break;
        }
    }
}
