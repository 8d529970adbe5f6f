/*
 * Shows one order's details to a seller and runs the actions the server offers for that order.
 * onCreate binds the views, reads the stored user id and key plus the intent's order id and
 * msg_id, then asks OrderDetailsPresenter for the order. The presenter answers through onResult,
 * which fills in the price, discount, delivery and button views. Taps on the phone fields open a
 * dial confirmation, and the two buttons map to server-supplied BtnBean entries that deal handles
 * by calling the server and sometimes printing. After a successful action, is_refresh is set and
 * the order is fetched again, either directly or through OrderDetailsHandler.
 */
package com.branetra.zhwmseller.view.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.GoodsOrderDetailAdapter;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.commen.CircleImg;
import com.branetra.zhwmseller.commen.ImageOpterHelper;
import com.branetra.zhwmseller.entity.GoodsOrderDetailBean;
import com.branetra.zhwmseller.entity.HuoDongBean;
import com.branetra.zhwmseller.entity.PrintBean;
import com.branetra.zhwmseller.entity.PrintGoodsBean;
import com.branetra.zhwmseller.presenter.order.OrderDetailsPresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.PrintUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.branetra.zhwmseller.widget.WinToast;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseAppCompatActivity implements IOrderDetailsView {

    @Bind(R.id.tv_new_order_state)
    TextView tvState;
    @Bind(R.id.tvOrderPersonName)
    TextView tvNickName;
    @Bind(R.id.tvOrderTel)
    TextView tvPhone;
    @Bind(R.id.tvOrderTimes)
    TextView tvOrderSn;
    @Bind(R.id.tvOrderFinishTime)
    TextView tvTime;
    @Bind(R.id.tvCustomerName)
    TextView tvCustomerName;
    @Bind(R.id.tvCustomerTel)
    TextView tvCustomerTel;
    @Bind(R.id.tvCustomerAddress)
    TextView tvCustomerAddress;
    @Bind(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @Bind(R.id.tvFee)
    TextView tvFee;
    @Bind(R.id.tvMessage)
    TextView tvMessage;

    @Bind(R.id.btn1)
    Button btn1;
    @Bind(R.id.btn2)
    Button btn2;
    @Bind(R.id.llButton)
    LinearLayout llButton;

    @Bind(R.id.lvGoodsDetail)
    ListView listview;

    @Bind(R.id.llOrderStateBg)
    RelativeLayout llOrderBg;

    @Bind(R.id.imTopLine)
    ImageView topLine;

    @Bind(R.id.imBottomLine)
    ImageView bottomLine;

    @Bind(R.id.llSendInfo)
    LinearLayout llSendInfo;

    @Bind(R.id.imvator)
    CircleImg imavator;

    @Bind(R.id.tvSendNameTel)
    TextView tvSendNameTel;
    @Bind(R.id.tvCuidan)
    TextView tvCuidan;
    @Bind(R.id.tv_cut_money)
    TextView tvCutMoney;
    @Bind(R.id.ll_cut_money)
    LinearLayout llCutMoney;

    @Bind(R.id.tv_bonus)
    TextView tvBonus;
    @Bind(R.id.ll_bonus)
    LinearLayout llBonus;

    @Bind(R.id.tv_cash_coupon)
    TextView tvCashCoupon;
    @Bind(R.id.ll_cash_coupon)
    LinearLayout llCashCoupon;

    @Bind(R.id.tv_shang_first_order)
    TextView tvShangFirstOrder;
    @Bind(R.id.ll_shang_first_order)
    LinearLayout llShangFirstOrder;

    @Bind(R.id.tv_web_first_order)
    TextView tvWebFirstOrder;
    @Bind(R.id.ll_web_first_order)
    LinearLayout llWebFirstOrder;

    @Bind(R.id.tv_is_free)
    TextView tvIsFree;
    @Bind(R.id.ll_is_free)
    LinearLayout llIsFree;
    @Bind(R.id.tv_lunch_box)
    TextView tvLunchBox;
    @Bind(R.id.ll_lunch_box)
    LinearLayout llLunchBox;
    @Bind(R.id.tv_shipping_fee)
    TextView tvShippingFee;
    @Bind(R.id.ll_shipping_fee)
    LinearLayout llShippingFee;
    @Bind(R.id.ll_estimate_income)
    LinearLayout llEstimateIncome;
    @Bind(R.id.tv_estimate_income)
    TextView tvEstimateIncome;
    private ImageLoader imageLoader;

    /**
     * Read from the "configuration" preferences in initView; it is null when nothing is stored,
     * and it is sent with every request made from this screen.
     */
    private String key;
    /**
     * uid falls back to -1 when the preference is missing, and order_id falls back to 0 when the
     * intent has no "id" extra.
     */
    private int uid, order_id;

    private Context context;
    /**
     * Stays null when the intent carries no "msg_id"; it is passed to the presenter and sent as a
     * parameter of the quick-reply request.
     */
    private String msg_id = null;
    /**
     * Copy of result.getBtn() from the latest onResult. Index 0 backs btn1 and index 1 backs btn2,
     * and onClick checks its size before calling deal.
     */
    private List<GoodsOrderDetailBean.DataBean.BtnBean> btn = new ArrayList<>();
    /**
     * Backing list for the goods adapter. onResult appends the new goods to it, clearing it first
     * only when is_refresh is true.
     */
    private List<GoodsOrderDetailBean.DataBean.GoodsList> goodsList = new ArrayList<>();

    /**
     * Set to true before each refetch triggered by an action, so the next onResult clears
     * goodsList instead of appending the same goods again.
     */
    private boolean is_refresh = false;
    /**
     * The delivery person's mobile number. It is set only when the send-info row is shown, and a
     * tap on tvSendNameTel dials it only if it is non-null.
     */
    private String phone = null;

    private OrderDetailsPresenter detailsPresenter;
    private SharedPreferences sharedPreferences;

    /**
     * Request code passed to requestPermissions when asking for CALL_PHONE.
     */
    private static final int CALL_PHONE = 135;
    /**
     * Request code matched in onActivityResult; a returned status of 1 triggers a refetch through
     * the handler.
     */
    private static final int CHOICE_STAFF = 124;
    /**
     * Set when the web first-order discount or the free-delivery amount applies. It stops the
     * is_free row from showing after the web first-order row, and it makes the estimated income
     * add the shipping fee back.
     */
    private boolean isFree;

    /**
     * Formats doubles with exactly two decimals using the default HALF_EVEN rounding, e.g. 12.5
     * becomes "12.50" and 3.456 becomes "3.46".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    private List<HuoDongBean> huodongList1 = new ArrayList<>();
    private List<PrintGoodsBean> goodsList1 = new ArrayList<>();
    private PrintBean printBean = new PrintBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs before initView and initData, so all view fields are set by the time onResult
        // writes to them.
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.order_details);
        initView();
        // initData depends on the presenter and the credentials created in initView, so these two
        // calls must keep this order.
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_orders_details;
    }

    @Override
    protected void initView() {

        // The presenter receives this activity as its view and calls onResult back on it.
        detailsPresenter = new OrderDetailsPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        imageLoader = ImageLoader.getInstance();
        msg_id = getIntent().getStringExtra("msg_id");
        order_id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        // The answer arrives later through onResult rather than as a return value.
        detailsPresenter.getGoodsOrderDetail(context, getUid(), getKey(), getOrderId(), getMsg_id());
    }

    @Override
    public int getOrderId() {
        return order_id;
    }

    @Override
    public String getMsg_id() {
        return msg_id;
    }


    @Override
    public void onResult(final GoodsOrderDetailBean.DataBean result) {


        // A null result, or an activity that is already finishing, closes the screen instead of
        // touching any views.
        if (result != null && !isFinishing()) {
            //订单状态处理
            tvState.setText("订单号：");
            //配送员信息
            tvNickName.setText(result.getSend_name() == null ? "" : result.getSend_name());
            // A missing name or mobile shows as an empty string rather than the text "null".
            tvPhone.setText(result.getSend_mobile() == null ? "" : result.getSend_mobile());
            //备注
            if (result.getMessage().equals("")) {
                // Only an empty remark hides the row; any other text is shown after the "备注："
                // prefix.
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("备注：" + result.getMessage());
            }
            //优惠信息
            if (result.getCut_money() != null && Double.parseDouble(result.getCut_money()) > 0) {
                // A discount row is shown only when its amount parses to more than zero; e.g.
                // "0.00" parses to 0 and hides the row, while "2.5" shows it. The rows that follow
                // use the same pattern.
                tvCutMoney.setText(result.getCut_money());
                llCutMoney.setVisibility(View.VISIBLE);
            } else {
                llCutMoney.setVisibility(View.GONE);
            }

            if (result.getBonus() != null && Double.parseDouble(result.getBonus()) > 0) {
                tvBonus.setText(result.getBonus());
                llBonus.setVisibility(View.VISIBLE);
            } else {
                llBonus.setVisibility(View.GONE);
            }

            if (result.getCash_coupon() != null && Double.parseDouble(result.getCash_coupon()) > 0) {
                tvCashCoupon.setText(result.getCash_coupon());
                llCashCoupon.setVisibility(View.VISIBLE);
            } else {
                llCashCoupon.setVisibility(View.GONE);
            }

            if (result.getShang_first_order() != null && Double.parseDouble(result.getShang_first_order()) > 0) {
                tvShangFirstOrder.setText(result.getShang_first_order());
                llShangFirstOrder.setVisibility(View.VISIBLE);

            } else {
                llShangFirstOrder.setVisibility(View.GONE);
            }

            if (result.getWeb_first_order() != null && Double.parseDouble(result.getWeb_first_order()) > 0) {
                tvWebFirstOrder.setText(result.getWeb_first_order());
                llWebFirstOrder.setVisibility(View.VISIBLE);
                // Setting isFree here keeps the free-delivery row hidden below and adds the fee
                // back into the estimated income.
                isFree = true;

            } else {
                llWebFirstOrder.setVisibility(View.GONE);
            }

            if (result.getIs_free() != null && !isFree && Double.parseDouble(result.getIs_free()) > 0) {
                // This row is reached only when the web first-order row did not set isFree, and it
                // displays the shipping fee amount rather than the is_free value.
                tvIsFree.setText(result.getShipping_free());
                llIsFree.setVisibility(View.VISIBLE);
                isFree = true;
            } else {
                llIsFree.setVisibility(View.GONE);
            }

            if (result.getLunch_box() != null) {
                tvLunchBox.setText(result.getLunch_box());

            } else {
                // A missing lunch-box fee is shown as "0.00"; the shipping fee below uses the same
                // fallback.
                tvLunchBox.setText("0.00");
            }
            if (result.getShipping_free() != null) {
                tvShippingFee.setText(result.getShipping_free());
            } else {
                tvShippingFee.setText("0.00");
            }


            if (result.getBalance() > 0) {
                // A balance of 25.0 is shown as "25.00". The fee note set next is written again
                // further down, whatever the balance is.
                tvTotalMoney.setText(df.format(result.getBalance()));
                tvFee.setText("(含配送费￥" + result.getShipping_free() + ")");
            } else {
                tvTotalMoney.setText("0.00");
            }
            //预计收入：实付减配送费加红包，免配送费时加回配送费，再扣除平台比例
            if (result.getShipping_free() != null) {
                // Estimated income starts as balance minus shipping fee plus bonus, e.g. balance
                // 30, shipping "5" and bonus "3" give 30 - 5 + 3 = 28. A null bonus counts as 0.
                double v = result.getBalance() - Double.parseDouble(result.getShipping_free()) + (result.getBonus() == null ? 0 : Double.parseDouble(result.getBonus()));
                if (isFree) {
                    // When isFree is set, the fee is added back, so the example becomes 33.
                    v += Double.parseDouble(result.getShipping_free());
                }
                // getPresent is the fraction taken off; with 0.1, 33 becomes 29.7, which is shown
                // as "29.70".
                v = v * (1 - result.getPresent());
                tvEstimateIncome.setText(df.format(v));
            } else {
                tvEstimateIncome.setText("0.00");
            }
            //根据订单状态显示不同的背景颜色
            String state = result.getStep_status();
            // Step statuses "10" to "12" get yellow, "3" to "7" get red with white header text,
            // and any other status gets gray.
            if (state.equals("10") || state.equals("11") || state.equals("12")) {
                topLine.setImageResource(R.mipmap.icon_yellow);
                bottomLine.setImageResource(R.mipmap.icon_yellow);
                llOrderBg.setBackgroundColor(getResources().getColor(R.color.yellows));
            } else if (state.equals("3") || state.equals("4") || state.equals("5") || state.equals("6") || state.equals("7")) {
                topLine.setImageResource(R.mipmap.icon_red);
                bottomLine.setImageResource(R.mipmap.icon_red);
                llOrderBg.setBackgroundColor(getResources().getColor(R.color.red));
                // Text colors change only in the red branch; the other branches keep the layout's
                // own text colors.
                tvState.setTextColor(getResources().getColor(R.color.white));
                tvOrderSn.setTextColor(getResources().getColor(R.color.white));
                tvTime.setTextColor(getResources().getColor(R.color.white));
            } else {
                topLine.setImageResource(R.mipmap.icon_gray);
                bottomLine.setImageResource(R.mipmap.icon_gray);
                llOrderBg.setBackgroundColor(getResources().getColor(R.color.greyE5));
            }
            // The delivery row needs a non-empty mobile, name and photo path. Otherwise it is
            // hidden and phone keeps its previous value.
            if (result.getSend_mobile() == null || result.getSend_name() == null || result.getSend_mobile().equals("") || result.getSend_name().equals("") || result.getRun_photo().equals("")) {
                llSendInfo.setVisibility(View.GONE);

            } else {
                llSendInfo.setVisibility(View.VISIBLE);
                // The photo path from the result is appended to the fixed server host.
                imageLoader.displayImage("http://www.shop-service.example/" + result.getRun_photo(), imavator, ImageOpterHelper.getAvatorOptions());
                tvSendNameTel.setText(result.getSend_name() + "    " + result.getSend_mobile());
                phone = result.getSend_mobile();
            }
            //订单编号
            tvOrderSn.setText(result.getOrder_sn() == null ? "" : result.getOrder_sn());
            //订单时间
            tvTime.setText(result.getAdd_time() == null ? "" : result.getAdd_time());
            //收货人
            tvCustomerName.setText(result.getConsignee() == null ? "" : result.getConsignee());
            //收货人电话
            tvCustomerTel.setText(result.getMobile() == null ? "" : result.getMobile());
            // The fee note is set here for every order, even when the balance branch above did not
            // set it.
            tvFee.setText("(含配送费￥" + result.getShipping_free() + ")");
            //收货地址
            tvCustomerAddress.setText(result.getCity() + result.getDistrict() + result.getAddress());
            //处理商品列表
            if (is_refresh) {
                // Without this clear, a refetch would show each goods line twice.
                goodsList.clear();
            }
            for (int i = 0; i < result.getGoods_list().size(); i++) {
                goodsList.add(result.getGoods_list().get(i));
            }
            // A new adapter is built on every result, so the list is redrawn entirely from
            // goodsList.
            adapter = new GoodsOrderDetailAdapter(context, goodsList);
            listview.setAdapter(adapter);
            //处理订单按钮事件

            if (btn.size() > 0) {
                // btn is emptied before copying, so it always matches the buttons from the latest
                // result.
                btn.clear();
            }
            for (int i = 0; i < result.getBtn().size(); i++) {
                btn.add(result.getBtn().get(i));
            }
            // At most two server buttons get a view; any later entries stay in btn but no view can
            // reach them.
            if (result.getBtn().size() > 0) {
                btn1.setVisibility(View.VISIBLE);
                String str1 = result.getBtn().get(0).getLang();
                btn1.setText(str1);
                if (result.getBtn().size() >= 2) {
                    btn2.setVisibility(View.VISIBLE);
                    String str2 = result.getBtn().get(1).getLang();
                    // Only the displayed text gains the print suffix. deal reads getLang from btn,
                    // so this button goes through the confirm url, and printing then depends on
                    // the returned status 5.
                    if (str2.equals("确认订单")) {
                        btn2.setText("确认订单并打印");
                    } else {
                        btn2.setText(str2);
                    }

                } else {
                    btn2.setVisibility(View.GONE);
                }

            } else {
                // With no buttons from the server, the whole button bar is hidden.
                llButton.setVisibility(View.GONE);
            }
            //处理已回复
            if (!TextUtils.isEmpty(result.getWeb_message_reply())) {
                // Quick reply is offered only when a suggested reply exists and no reply has been
                // recorded yet; once a reply exists, it is shown instead.
                if (TextUtils.isEmpty(result.getMsg_reply())) {
                    //未回复
                    tvCuidan.setVisibility(View.GONE);
                    // The toolbar subtitle doubles as the quick-reply trigger.
                    getmToolbarSubTitles().setVisibility(View.VISIBLE);
                    getmToolbarSubTitles().setText("快捷回复");

                    getmToolbarSubTitles().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Sends msg_id and the suggested reply text along with the
                            // credentials. On success it refetches with is_refresh set, so the
                            // page switches to the replied state.
                            OkGo.get("https://www.shop-service.example/index.php/App/Member/remindeReply")
                                    .params("user_id", getUid())
                                    .params("key", getKey())
                                    .params("msg_id", msg_id)
                                    .params("reply", result.getWeb_message_reply())
                                    .execute(new StringDialogCallback(context) {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {

                                                JSONObject jsonObject = new JSONObject(s);

                                                int status = jsonObject.optInt("status");
                                                String msg = jsonObject.optString("message");
                                                // A status of 0 counts as failure and shows the
                                                // server's message; any other status counts as
                                                // success.
                                                if (status == 0) {
                                                    //失败
                                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                                } else {

                                                    Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
                                                    //刷新数据
                                                    is_refresh = true;
                                                    initData();

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // A body that is not valid JSON is reported the same
                                                // way as a network error.
                                                Toast.makeText(context, "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            Toast.makeText(context, "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                } else {
                    //已回复
                    getmToolbarSubTitles().setVisibility(View.GONE);
                    tvCuidan.setVisibility(View.VISIBLE);
                    tvCuidan.setText("已回复：" + result.getMsg_reply());
                }
            }

        } else {
            finish();
        }
    }

    @OnClick({R.id.tvCustomerTel, R.id.btn1, R.id.btn2, R.id.tvSendNameTel})
    public void onClick(View view) {
        // Each case matches one of the four ids wired to onClick.
        switch (view.getId()) {

            case R.id.tvCustomerTel:
                // An empty customer phone number does nothing.
                if (!TextUtils.isEmpty(tvCustomerTel.getText().toString())) {
                    callMoile(tvCustomerTel.getText().toString());
                }
                break;

            case R.id.btn1:
                // The size checks skip the action when btn holds fewer entries than the tapped
                // button's index needs.
                if (btn.size() >= 1) {
                    deal(btn, 0);

                }

                break;

            case R.id.btn2:
                if (btn.size() >= 2) {
                    deal(btn, 1);

                }
                break;
            case R.id.tvSendNameTel:
                if (phone != null) {
                    callMoile(phone);
                }
                break;
        }
    }

    /**
     * Asks for confirmation before dialing. On confirm, it requests CALL_PHONE if that permission
     * is not granted, but opens the dialer in either case. ACTION_DIAL only fills in the number
     * and does not place the call.
     */
    private void callMoile(final String phone) {
        final AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle("温馨提示");

        dialog.setMsg("是否拨打：" + phone);
        dialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasPermission = (ContextCompat.checkSelfPermission(OrderDetailsActivity.this,
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED);
                if (!hasPermission) {
                    ActivityCompat.requestPermissions(OrderDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                            CALL_PHONE);

                    ActivityCompat.shouldShowRequestPermissionRationale(OrderDetailsActivity.this, Manifest.permission.CALL_PHONE);

                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);

            }
        });
        // Cancel only dismisses the dialog; no permission request is made.
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    GoodsOrderDetailAdapter adapter;

    /**
     * Label of the action most recently started by deal; the asynchronous success callback reads
     * it to tell deletion apart from other actions.
     */
    String btn_msg = "";

    /**
     * Runs the action for btn entry i. Button ids 6 and 7 go to the refund endpoint. Every other
     * button needs an order id parsed from its url: if the label contains "打印" it prints,
     * otherwise it asks for confirmation and calls the url.
     */
    public void deal(List<GoodsOrderDetailBean.DataBean.BtnBean> btn, int i) {
        final String msgs = btn.get(i).getLang();
        btn_msg = msgs;
        String url2 = btn.get(i).getUrl();
        int id = btn.get(i).getBtn_id();


        if (id == 6 || id == 7) {

            // Button id 6 sends status "1" and id 7 sends status "2"; this request is made without
            // a confirmation dialog.
            OkGo.get("https://www.shop-service.example/index.php/App/Member/isAgreeRefund")
                    .params("user_id", getUid())
                    .params("key", getKey())
                    .params("order_id", getOrderId())
                    .params("status", (id == 6 ? "1" : "2"))
                    .execute(new StringDialogCallback(context) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            try {

                                JSONObject jsonObject = new JSONObject(s);

                                int status = jsonObject.optInt("status");
                                String msg = jsonObject.optString("message");
                                // A status of 0 shows the server's message; any other status
                                // refetches the order with is_refresh set.
                                if (status == 0) {
                                    //失败
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    //刷新数据
                                    is_refresh = true;
                                    initData();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(context, "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {


            // E.g. the url "a/order_id/123/status/2.html" is split after "order_id/" into
            // "123/status/2.html", then before "/status/" into "123". A url ending
            // "order_id/123.html" gives "123.html", which is trimmed to "123".
            String order_id = "";
            try {
                String temp = url2.split("order_id/")[1];
                String[] s2 = temp.split("/status/");
                order_id = s2[0];
                if (s2[0].endsWith(".html")) {
                    order_id = s2[0].substring(0, s2[0].length() - 5);
                }
            } catch (Exception e) {
                // A url without "order_id/", or any other parsing exception, stops the action
                // after showing a message.
                Toast.makeText(context, "抱歉，遇到了一个错误，请与开发人员联系", Toast.LENGTH_SHORT).show();
                return;
            }
            if (msgs.contains("打印")) {
                // Printing uses the parsed order id, not the intent's order_id.
                PrintUtils.print(this, order_id, getUid(), getKey());
            } else {

                //去掉.html
                if (url2.endsWith(".html")) {
                    // The ".html" suffix is stripped before the url is prefixed with the server
                    // host and requested with the credentials.
                    url2 = url2.substring(0, url2.length() - 5);
                }
                final String urls = "https://www.shop-service.example" + url2;
                final String temp_order_id = order_id;
                final AlertDialog alertDialog = new AlertDialog(context).builder();
                Utils.onPause(msgs);
                alertDialog.setTitle("提示");
                alertDialog.setMsg("亲~是否" + msgs + "?");
                alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        OkGo.get(urls)
                                .params("user_id", getUid())
                                .params("key", getKey())
                                .execute(new StringDialogCallback(context) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            int status = jsonObject.optInt("status");
                                            String msg = jsonObject.optString("message");
                                            // A status of 1 means success, -1 sends the user to
                                            // log in again, and any other value shows the server's
                                            // message.
                                            if (status == 1) {
                                                alertDialog.dismiss();
                                                if (TextUtils.equals("删除订单", btn_msg)) {
                                                    // A successful deletion hands RESULT_OK back to the
                                                    // caller and closes the screen.
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    // If data.status is 5 after the action, the order is
                                                    // printed using the id parsed earlier. getJSONObject
                                                    // and getInt throw when the fields are absent, which
                                                    // lands in the catch block.
                                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                                    int status1 = jsonObject1.getInt("status");
                                                    if (status1 == 5) {
                                                        PrintUtils.print(OrderDetailsActivity.this, temp_order_id, getUid(), getKey());
                                                    }
                                                    // The refresh goes through the handler with what=1;
                                                    // handleMessage sets is_refresh and asks the
                                                    // presenter for the order again.
                                                    Message message = handler.obtainMessage();
                                                    message.what = 1;
                                                    message.arg1 = status;
                                                    handler.sendMessage(message);

                                                }
                                            } else {
                                                if (-1 == status) {
                                                    AppUtils.reLogin(context);
                                                } else {
                                                    WinToast.toast(context, msg);
                                                }
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(context, "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                                            // Even when the body cannot be parsed, the order is
                                            // refetched so the screen shows the server's current
                                            // state.
                                            is_refresh = true;
                                            initData();
                                        }

                                    }
                                });

                    }
                });
                alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only an OK result that carries data and uses the CHOICE_STAFF request code is acted on.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case CHOICE_STAFF:
                        int status = data.getIntExtra("status", 0);

                        if (status == 1) {
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            message.arg1 = status;
                            handler.sendMessage(message);
                        }
                        break;

                }
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a closed
     * activity alive. The cast in handleMessage assumes the Context given to the constructor is an
     * OrderDetailsActivity.
     */
    public static class OrderDetailsHandler extends Handler {

        private WeakReference<Context> reference;

        public OrderDetailsHandler(Context context) {
            reference = new WeakReference<>(context);
        }


        @Override
        public void handleMessage(Message msg) {
            OrderDetailsActivity activity = (OrderDetailsActivity) reference.get();
            // If the activity has already been collected, the message is dropped.
            if (activity != null) {
                switch (msg.what) {
                    case 1:

                        // is_refresh must be set before the fetch so that onResult replaces
                        // goodsList instead of extending it.
                        activity.is_refresh = true;
                        activity.detailsPresenter.getGoodsOrderDetail(activity, activity.getUid(), activity.getKey(), activity.getOrderId(), activity.getMsg_id());
                        break;

                }
            }
        }
    }

    /**
     * Created during field initialization, before onCreate. The no-Looper Handler constructor
     * binds it to the thread building the activity, so its messages run on that thread.
     */
    Handler handler = new OrderDetailsHandler(this);

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK, so the caller cannot tell a back press apart from a
        // successful deletion.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
