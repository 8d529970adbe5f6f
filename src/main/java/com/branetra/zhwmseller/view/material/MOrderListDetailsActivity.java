/*
 * Shows the details of one order and lets the user act on it. initView reads the order id from the
 * launching intent and the stored user id and key, and initData asks the presenter for the
 * details. The details come back through onResult, which fills the text fields, refills the goods
 * list and sets up the three-step progress bar and the two action buttons from the order status
 * string. The buttons send a cancel, delete, confirm-receipt or pay request based on the status
 * that onResult last stored. A successful status change or delete sets RESULT_OK so the calling
 * screen can refresh.
 */
package com.branetra.zhwmseller.view.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.MOrderDetailsAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.commen.DividerItemDecoration;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.MOrderDetailsBean;
import com.branetra.zhwmseller.presenter.material.MOrderListDetailsPresenter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**订单详情
 */
public class MOrderListDetailsActivity extends BaseAppCompatActivity implements IMOrderListView {
    /**
     * Shows the goods of the order; pull-to-refresh and load-more are switched off in initView, so
     * it only shows what onResult puts in data.
     */
    @Bind(R.id.detalRL)
    LRecyclerView recyclerView;
    @Bind(R.id.tvTotalPrice)
    TextView tvTotalPice;
    @Bind(R.id.tvPayPrice)
    TextView tvPayPrice;
    @Bind(R.id.tvContactName)
    TextView tvName;
    @Bind(R.id.tvContactTel)
    TextView tvPhone;
    @Bind(R.id.tvContactAddress)
    TextView tvAddress;
    @Bind(R.id.tvOrderDSn)
    TextView tvOrderSn;
    @Bind(R.id.tvOrderDTime)
    TextView tvTime;
    @Bind(R.id.tvPayStyle)
    TextView tvPayStyle;
    @Bind(R.id.motorcycle1)
    ImageView motorecycle1;
    @Bind(R.id.motorcycle2)
    ImageView motorecycle2;
    @Bind(R.id.motorcycle3)
    ImageView motorecycle3;
    @Bind(R.id.nodeName)
    TextView tvNodeName;
    @Bind(R.id.nodeName2)
    TextView tvNodeName2;
    @Bind(R.id.nodeName3)
    TextView tvNodeName3;
    @Bind(R.id.tvStep)
    TextView tvStep;
    @Bind(R.id.tvStep2)
    TextView tvStep2;
    @Bind(R.id.tvStep3)
    TextView tvStep3;
    @Bind(R.id.imagepoint)
    ImageView point1;
    @Bind(R.id.imagepoint2)
    ImageView point2;
    @Bind(R.id.imagepoint3)
    ImageView point3;
    @Bind(R.id.btnDeatils1)
    Button btn1;
    @Bind(R.id.btnDeatils2)
    Button btn2;
    /**
     * Taken from the "order_id" intent extra in initView and passed to every presenter request on
     * this screen.
     */
    private String order_id;
    /**
     * Set again on every onResult and read by onClick, so each button does what matches the status
     * last shown.
     */
    private String order_status;//订单状态
    private Context context;
    /**
     * Updated in place by onResult, which then notifies the adapter that was built with this list.
     */
    private List<MOrderDetailsBean.DataBean.GoodsListBean> data = new ArrayList<>();
    private MOrderListDetailsPresenter presenter;
    private MOrderDetailsAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * User id and key come from the "configuration" preferences; they fall back to 0 and null when
     * nothing is stored, and every presenter call passes both.
     */
    private int uid;
    private String key;
    public static final int BACK_RESULT_OK = 106;
    /**
     * Request code used when opening PayActivity with startActivityForResult.
     */
    private static final int PAYNOW = 105;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views are bound before initView touches recyclerView, and initView
        // creates the presenter before initData calls it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        getToolbarTitle().setText(R.string.order_list_details);

        initView();

        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_ma_order_list_details;
    }

    @Override
    protected void initView() {
        // Besides the views, this sets up order_id, the presenter and the login values, so it has
        // to run before initData or any click.
        order_id = this.getIntent().getStringExtra("order_id");
        presenter = new MOrderListDetailsPresenter(this);

        //读取登录信息
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);

        recyclerView.setLayoutManager(new LinearLayoutManager(MOrderListDetailsActivity.this));
        mAdapter = new MOrderDetailsAdapter(context,data);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

    }

    @Override
    protected void initData() {
        // Also called from changeOrderStatus, so a status change is followed by a full reload, and
        // onResult redraws the whole screen.
        presenter.getOrderDetails(this,getUid(),getKey(),getOrderID());
    }

    @Override
    public String getOrderID() {
        return order_id;
    }

    @Override
    public void onResult(MOrderDetailsBean.DataBean result) {
        // A null result leaves the screen as it was.
        if (result != null) {
            // Both the total and the payable field show order_amount with a ￥ prefix; for example
            // "58.00" shows as "￥58.00", and a null amount shows as an empty field.
            tvTotalPice.setText(result.getOrder_amount() == null ? "" : "￥" + result.getOrder_amount());
            tvPayPrice.setText(result.getOrder_amount() == null ? "" : "￥" + result.getOrder_amount());
            tvName.setText(result.getConsignee() == null ? "" : result.getConsignee());
            tvPhone.setText(result.getMobile() == null ? "" : result.getMobile());
            // Province, city, district and street address are joined directly, with no separators.
            tvAddress.setText(result.getProvince_name() + result.getCity_name() +
                          result.getDistrict_name() + result.getAddress());
            tvOrderSn.setText(result.getOrder_sn() == null ? "" : result.getOrder_sn());
            tvTime.setText(result.getAdd_time() == null ? "" : result.getAdd_time());
            tvPayStyle.setText(result.getPayment() == null ? "" : result.getPayment());

            //设置适配器
            if (data.size() > 0) {
                data.clear();
            }
            if(result.getGoods_list().size()>0){
                data.addAll(result.getGoods_list());
                notifyDataSetChanged();
            }

            //物流详情更新
            //状态码	说明
            //0	待付款
            //1	已付款
            //2	确认收货（订单完成）
            //3	已取消
            order_status = result.getOrder_status();
            // Four layouts: "0" waiting for payment, "1" paid, "2" completed, and any other value
            // is shown as cancelled. Each branch sets every progress view and both buttons, so a
            // reload fully overwrites the previous state.
            String step = result.getOrder_status();
            // Waiting for payment: btn1 cancels and btn2 pays. Only the first progress point is
            // selected, and its icon replaces the first node label.
            if(step.equals("0")){   //待付款
                btn1.setVisibility(View.VISIBLE);  //取消订单
                btn1.setText("取消订单");
                btn2.setVisibility(View.VISIBLE);//立即支付
                btn2.setText("立即支付");
                tvNodeName.setVisibility(View.INVISIBLE);//已下单
                motorecycle1.setVisibility(View.VISIBLE);
                point1.setImageResource(R.mipmap.progress_select);
                tvStep.setVisibility(View.VISIBLE);//未拣货
                tvNodeName2.setVisibility(View.VISIBLE);//待收货
                motorecycle2.setVisibility(View.INVISIBLE);
                point2.setImageResource(R.mipmap.progress_unselect);
                tvStep2.setVisibility(View.INVISIBLE);//未配送
                tvNodeName3.setVisibility(View.VISIBLE);//已完成
                motorecycle3.setVisibility(View.INVISIBLE);
                point3.setImageResource(R.mipmap.progress_unselect);
                tvStep3.setVisibility(View.INVISIBLE);//未完成
            }
            else if(step.equals("1")) {  //已付款
                btn1.setVisibility(View.GONE);  //不显示取消订单
                btn2.setVisibility(View.VISIBLE);//确认收货
                btn2.setText("确认收货");
                tvNodeName.setVisibility(View.VISIBLE);//已下单
                motorecycle1.setVisibility(View.INVISIBLE);
                point1.setImageResource(R.mipmap.progress_select);
                tvStep.setVisibility(View.INVISIBLE);//拣货中
                tvNodeName2.setVisibility(View.INVISIBLE);//待收货
                motorecycle2.setVisibility(View.VISIBLE);
                point2.setImageResource(R.mipmap.progress_select);
                tvStep2.setVisibility(View.VISIBLE);//配送中
                tvNodeName3.setVisibility(View.VISIBLE);//已完成
                motorecycle3.setVisibility(View.INVISIBLE);
                point3.setImageResource(R.mipmap.progress_unselect);
                tvStep3.setVisibility(View.INVISIBLE);//未完成
            }
            else if(step.equals("2")) {  //已完成
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                tvNodeName.setVisibility(View.VISIBLE);//已下单
                motorecycle1.setVisibility(View.INVISIBLE);
                point1.setImageResource(R.mipmap.progress_select);
                tvStep.setVisibility(View.INVISIBLE);//拣货中
                tvNodeName2.setVisibility(View.VISIBLE);//待收货
                motorecycle2.setVisibility(View.INVISIBLE);
                point2.setImageResource(R.mipmap.progress_select);
                tvStep2.setVisibility(View.INVISIBLE);//配送完成
                tvNodeName3.setVisibility(View.INVISIBLE);//已完成
                motorecycle3.setVisibility(View.VISIBLE);
                point3.setImageResource(R.mipmap.progress_select);
                tvStep3.setVisibility(View.VISIBLE);//完成
            }
            else{  //已取消,显示删除功能,只显示一个按钮
                btn1.setVisibility(View.VISIBLE);  //删除订单
                btn1.setText("删除订单");
                btn2.setVisibility(View.GONE);//不显示操作
                tvNodeName.setVisibility(View.VISIBLE);//已下单
                motorecycle1.setVisibility(View.INVISIBLE);
                point1.setImageResource(R.mipmap.progress_unselect);
                tvStep.setVisibility(View.INVISIBLE);//未拣货
                tvNodeName2.setVisibility(View.VISIBLE);//待收货
                motorecycle2.setVisibility(View.INVISIBLE);
                point2.setImageResource(R.mipmap.progress_unselect);
                tvStep2.setVisibility(View.INVISIBLE);//未配送
                tvNodeName3.setVisibility(View.VISIBLE);//已完成
                motorecycle3.setVisibility(View.INVISIBLE);
                point3.setImageResource(R.mipmap.progress_unselect);
                tvStep3.setVisibility(View.INVISIBLE);//未完成
            }
        }
    }

    @Override
    public void onBackPressed() {
        //返回订单列表
        this.setResult(Activity.RESULT_OK);
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void changeOrderStatus(int status) {
        // A status of 1 means the change succeeded, and only then is RESULT_OK set. The details
        // are reloaded in either case.
        if(status == 1){
            this.setResult(Activity.RESULT_OK);
        }
        //刷新订单详情信息
        initData();
    }

    @Override
    public void onDeleteOrder(int status, String order_id) {
        // The screen closes only after a successful delete. Otherwise it stays open unchanged.
        if(status == 1){
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onPayNow(ChoicePaymentBean.DataBean payment) {
        // PayActivity opens only when at least one payment method came back. With none, the tap
        // does nothing.
        if (payment!=null&&payment.getPayment().size()>0) {
            Intent intent = new Intent(context, PayActivity.class);
            Bundle bundle = new Bundle();
            // The payment data travels serialized under the key "payment".
            bundle.putSerializable("payment", payment);
            intent.putExtras(bundle);
            //跳转到选择支付方式页面
            startActivityForResult(intent, PAYNOW);
        }
    }

    @OnClick({R.id.btnDeatils1, R.id.btnDeatils2})
    public void onClick(View view) {
        // btn1: status "0" sends new status "3" to cancel, and status "3" deletes the order. btn2:
        // status "1" sends new status "2" to confirm receipt, and status "0" asks for payment
        // info, which returns through onPayNow. Any other status makes the click do nothing.
        switch (view.getId()){
            case R.id.btnDeatils1:
                //订单状态
                if(order_status.equals("0")){  //取消订单
                    String status="3";
                    changOrderStatus(order_id,status);
                }
                else if(order_status.equals("3")){  //删除订单
                    presenter.deleteOrder(context,getUid(),getKey(),order_id);
                }
                break;
            case R.id.btnDeatils2:
                if(order_status.equals("1")){  //确认收货
                    String status="2";
                    changOrderStatus(order_id,status);
                }
                else if(order_status.equals("0")){  //立即支付
                    presenter.payNowInfo(context,getUid(),getKey(),order_id);
                }
                break;
        }
    }

    /**
     * 更改订单状态
     * @param order_id 订单id
     * @param order_status 订单状态
     */
    private void changOrderStatus(String order_id, String order_status) {
        // The outcome returns through changeOrderStatus, which reloads the details.
        presenter.onChangeOrderStatus(context,getUid(),getKey(),order_id,order_status);
    }


    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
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
