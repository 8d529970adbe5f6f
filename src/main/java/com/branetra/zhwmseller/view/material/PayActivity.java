/*
 * Lets the user pick how to pay for one order and hands that choice to PaymentPresnter. The order,
 * its amount and its payment options arrive as a serialized ChoicePaymentBean.DataBean under the
 * "payment" extra, and user_id and key come from the "configuration" preferences. Tapping a row
 * changes payment, and the confirm button sends uid, key, payment and order id to the presenter.
 * The presenter answers through onResult, onPayBaoCallBack or onWXPayCallBack. The result paths
 * open PayResultActivity with a status and the order id, then close this screen.
 */
package com.branetra.zhwmseller.view.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.PayBao.PayBao;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ChoicePayMentAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.PayBean;
import com.branetra.zhwmseller.presenter.material.PaymentPresnter;
import com.branetra.zhwmseller.widget.MyListView;
import com.branetra.zhwmseller.widget.WinToast;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付方式
 */
public class PayActivity extends BaseAppCompatActivity implements IPayMentView {
    @Bind(R.id.lv_payment)
    MyListView listView;
    @Bind(R.id.tvBalances)
    TextView tvBalance;
    @Bind(R.id.btnSurePay)
    Button btnPay;

    /**
     * Order passed in by the caller. It is null when the extra is missing, and then the list, the
     * amount and order_id stay empty.
     */
    private ChoicePaymentBean.DataBean choicePay;

    private Context context;
    private PaymentPresnter presnter;
    private List<ChoicePaymentBean.DataBean.PaymentBean> paymentBeen = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key, order_id;
    private ChoicePayMentAdapter adapter;
    /**
     * Code of the chosen payment option that is sent to the server: the highlighted first row's
     * until a row is tapped.
     */
    private int payment = 1;
    /**
     * WeChat API handle created in initView. onWXPayCallBack sends its request through it.
     */
    private IWXAPI api;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.topay);
        // Must run before initView, which reads tvBalance and listView through the bound fields.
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
        return R.layout.ui_payment;
    }

    @Override
    public void onBackPressed() {
        // Gives the caller RESULT_OK on back, whether or not a payment took place.
        setResult(Activity.RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        presnter = new PaymentPresnter(this);
        choicePay = (ChoicePaymentBean.DataBean) getIntent().getSerializableExtra("payment");
        if (choicePay != null) {
            // Shows the amount with the 元 suffix, so "25.00" becomes "25.00元". A null amount shows
            // an empty text instead of "null元".
            tvBalance.setText(choicePay.getOrder_amount() == null ? "" : choicePay.getOrder_amount() + "元");
            order_id = choicePay.getOrder_id();
            paymentBeen.addAll(choicePay.getPayment());
            adapter = new ChoicePayMentAdapter(context, paymentBeen);
            listView.setAdapter(adapter);
            // Highlights the first option by default, so the payment list from the intent must
            // hold at least one entry or get(0) throws.
            adapter.setSelectedEntity(paymentBeen.get(0));
            payment = paymentBeen.get(0).getCode();
            listView.setOnItemClickListener(onItemClickListener);
        }
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);

    }

    /**
     * Moves the highlight to the tapped row and records that row's code as the payment to send on
     * confirm.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter.setSelectedEntity(paymentBeen.get(position));
            payment = paymentBeen.get(position).getCode();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btnSurePay)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSurePay:
                // Sends the current selection. The reply arrives through one of the callbacks
                // below.
                presnter.toPayment(context, getUid(), getKey(), getPayment(), getOrderId());//提交支付方式给服务器
                break;
        }
    }

    /**
     * 获取支付方式
     */
    @Override
    public int getPayment() {
        return payment;
    }

    /**
     * 返回订单号
     */
    @Override
    public String getOrderId() {
        return order_id;
    }

    /**
     * 回调
     *
     * @param status 0支付失败。1支付成功
     */
    @Override
    public void onResult(int status) {
        // Status 1 means success and 0 means failure. PayResultActivity gets the status with the
        // order id, and this screen is finished so back does not return to it.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("order_id", getOrderId());
        context.startActivity(intent);
        finish();
    }

    @Override
    public void onPayBaoCallBack(final PayBean.DataBean.AlipayBean result) {
        // A null payload from the presenter is ignored, and the screen stays open.
        if (result != null) {
            PayBao payBao = new PayBao(this);
            // Starts the PayBao payment with the order fields the server supplied. Its listener
            // decides what happens next.
            payBao.payV2(result.getOrder_id(), result.getService_name(), result.getDesc(), result.getPrice(), result.getNotify_url(),
                    new PayBao.OnBaoLisener() {
                        @Override
                        public void success(String payStatus) {
                            // Only the exact status text "支付成功" leads to the result screen with
                            // status 1. Any other success text leaves the screen open.
                            if (payStatus.equals("支付成功")) {
                                onSubmitResult(1, result.getOrder_id());
                            }
                        }

                        @Override
                        public void faile(String message) {
                            // A failure only shows the message and opens no result screen.
                            WinToast.toast(context, message);
                        }
                    });
        }
    }


    /**
     * 微信支付
     */
    @Override
    public void onWXPayCallBack(PayBean.DataBean.WxBean result) {
        if (result != null) {
            // Copies the server's prepay fields into a PayReq. timeStamp is turned into a String,
            // so 42 becomes "42".
            PayReq request = new PayReq();
            request.appId = result.getAppid();
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            request.nonceStr = result.getNoncestr();
            request.timeStamp = result.getTimestamp() + "";
            request.packageValue = result.getPackageX();
            request.sign = result.getSign();
            // Hands the request to WeChat. This method opens no result screen itself.
            api.sendReq(request);
        }
    }

    /**
     * Works like onResult, but takes the order id from the PayBao result instead of the order_id
     * field.
     */
    private void onSubmitResult(int status, String order_id) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
        finish();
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
