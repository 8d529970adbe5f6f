/*
 * Shows the user's cart, lets them select lines, change quantities and delete lines, and starts
 * checkout for the selected lines. ShoppingCarPresenter makes the server calls and answers through
 * onShoppingCarInfo, onDeleteResult and onOrderInfoResult. ShoppingCarAdapter reports ticks,
 * quantity taps and swipe deletes back through checkChild, doIncrease, doDecrease and onDel.
 * infoBean is the one list shared by the adapter and every handler. calculate rebuilds totalCount,
 * totalPrice and rec_id from the chosen flags after each change. A finished order comes back with
 * RESULT_OK, which empties the cart state and reloads it.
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
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ShoppingCarAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.ShoppingCarInfo;
import com.branetra.zhwmseller.entity.SubmitOrderBean;
import com.branetra.zhwmseller.presenter.material.ShoppingCarPresenter;
import com.branetra.zhwmseller.widget.WinToast;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarActivity extends BaseAppCompatActivity implements IShoppingCarView, ModifyCountInterface, CheckInterface {
    @Bind(R.id.RVshoppingCart)
    LRecyclerView recyclerView;
    @Bind(R.id.all_chekbox)
    CheckBox allChekbox;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_go_to_pay)
    TextView tvGoToPay;

    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;
    private ShoppingCarPresenter carPresenter;
    private Context context;
    private ShoppingCarAdapter mAdapter;
    private View mEmptyView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<ShoppingCarInfo.DataBean.ListBean> infoBean = new ArrayList<>();//商品数据集
    private int page = 1;
    private double totalPrice = 0.00;//总金额
    private int totalCount = 0;//商品总数
    /**
     * Request code for the order screen. onActivityResult reloads the cart only for this code
     * together with RESULT_OK.
     */
    private static final int REFRESH = 2;
    private int flag = 0;
    /**
     * Rebuilt by calculate from the chosen lines, with each id followed by a comma, so ids 5 and 9
     * give "5,9,". An empty value means nothing is chosen.
     */
    private String rec_id = "";//多个购物车ID用“,”隔开

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.shoppingcar);
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the empty view whenever the screen comes back to the front while infoBean holds
        // nothing.
        setCartNum();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared list and the totals as the screen goes away.
        infoBean.clear();
        totalCount = 0;
        totalPrice = 0.00;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_shopping_car;
    }

    @Override
    protected void initView() {
        carPresenter = new ShoppingCarPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ShoppingCarAdapter(context, infoBean);
        // Empty-cart view. onShoppingCarInfo hides it when items arrive, and setCartNum shows it
        // when the list is empty.
        mEmptyView = findViewById(R.id.layout_cart_empty);
        // The inner adapter is wrapped for LRecyclerView. Change notifications in this class go to
        // the inner mAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置上拉加载样式
        recyclerView.setLoadingMoreProgressStyle(22);
        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中", "别扯了", "网络不给力啊，点击再试一次吧");
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setLoadMoreEnabled(false);//不开启上滑加载更多
        mAdapter.setCheckInterface(this);
        mAdapter.setModifyCountInterface(this);
        mAdapter.setOnDelListener(new ShoppingCarAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Deletes by the line's rec_id on the server and passes pos along so that
                // onDeleteResult removes the same index.
                carPresenter.deleteShoppingCar(context, getUid(), getKey(), infoBean.get(pos).getRec_id(), pos);
            }

            @Override
            public void onItemClickListener(int pos) {//项目点击事件
            }
        });
    }

    /**
     * 下拉刷新
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The list is cleared first because onShoppingCarInfo appends. Refreshing without
            // clearing would list every item twice.
            if (infoBean.size() > 0) {
                infoBean.clear();
                notifyDataSetChanged();
            }
            allChekbox.setChecked(false);
            page = 1;
            initData();
        }
    };

    @Override
    protected void initData() {
        // Loads the whole cart in one call, and the result lands in onShoppingCarInfo.
        carPresenter.getShoppingCarInfo(context, getUid(), getKey());
    }

    @Override
    public void onShoppingCarInfo(ShoppingCarInfo.DataBean info) {
        // An empty result adds nothing and leaves the empty view as it was. The adapter is still
        // notified so the list shows the current state.
        if (info != null && info.getList().size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            for (int i = 0; i < info.getList().size(); i++) {
                infoBean.add(info.getList().get(i));
            }
        }
        notifyDataSetChanged();
        recyclerView.refreshComplete(infoBean.size());
        calculate();
    }

    /**
     * 获取提交订单返回信息
     */
    @Override
    public void onOrderInfoResult(SubmitOrderBean.DataBean order) {
        if (order != null) {
            // Opens the order screen with the server's order and the selected rec_id. It also
            // passes the fixed values type -1, goods_id "0", number 0 and attr_id "0".
            Intent intent = new Intent(this, MaterialOrderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", order);
            intent.putExtras(bundle);
            intent.putExtra("rec_id", rec_id);
            intent.putExtra("type", -1);
            intent.putExtra("goods_id", "0");
            intent.putExtra("number", 0);
            intent.putExtra("attr_id", "0");
            // Started for a result so that a finished order can trigger the reload in
            // onActivityResult.
            startActivityForResult(intent, REFRESH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a completed order the selection and totals are reset, the footer shows "￥0.0" and
        // "结算(0)", and the list is asked to refresh from the server.
        if (resultCode == Activity.RESULT_OK && requestCode == REFRESH) {
            infoBean.clear();
            notifyDataSetChanged();
            totalCount = 0;
            totalPrice = 0.00;
            allChekbox.setChecked(false);
            tvTotalPrice.setText("￥" + totalPrice);
            tvGoToPay.setText("结算(" + totalCount + ")");
            recyclerView.forceToRefresh();
        }
    }

    /**
     * 获取rec_id参数
     */
    @Override
    public String getRec_id() {
        return rec_id;
    }

    /**
     * 删除成功结果回调
     */
    @Override
    public void onDeleteResult(int pos) {
        // pos is the index that onDel sent with deleteShoppingCar.
        infoBean.remove(pos);
        notifyDataSetChanged();
        calculate();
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

    @OnClick({R.id.all_chekbox, R.id.tv_go_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_chekbox:
                doCheckAll();
                break;
            case R.id.tv_go_to_pay:
                // Checkout needs at least one chosen line, a non-zero total and a non-empty
                // rec_id. Otherwise only a toast is shown.
                if (totalCount > 0 && totalPrice != 0 && !rec_id.equals("")) {
                    carPresenter.getOrderInfo(context, getUid(), getKey(), getRec_id());
                } else {
                    WinToast.toast(context, "亲~ 请选中商品");
                }
                break;
        }
    }

    /**
     * 全选或反选
     */
    private void doCheckAll() {
        // Sets every line's chosen flag to the header box's new state. calculate then rebuilds
        // rec_id from the lines that are actually chosen, so unticking all lines leaves it empty.
        rec_id = "";
        for (int i = 0; i < infoBean.size(); i++) {
            infoBean.get(i).setChoosed(allChekbox.isChecked());
            rec_id = rec_id + infoBean.get(i).getRec_id() + ",";
        }
        notifyDataSetChanged();
        calculate();
    }

    /**
     * 统计操作<br>
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.给底部的textView进行数据填充
     */
    private void calculate() {
        totalCount = 0;
        totalPrice = 0.00;
        rec_id = "";
        // totalCount counts chosen lines, not units. Lines priced "12.5" x "2" and "3" x "1" give
        // totalCount 2 and totalPrice 28.0, and rec_id lists both ids.
        for (int i = 0; i < infoBean.size(); i++) {
            ShoppingCarInfo.DataBean.ListBean product = infoBean.get(i);
            if (product.isChoosed()) {
                totalCount++;
                // Price and number are strings parsed here. A non-numeric value throws
                // NumberFormatException.
                totalPrice += Double.valueOf(product.getPrice()) * Double.valueOf(product.getNumber());
                rec_id = rec_id + product.getRec_id() + ",";
            }
        }
        // The double is shown unformatted, so 28.0 appears as "￥28.0".
        tvTotalPrice.setText("￥" + totalPrice);
        tvGoToPay.setText("结算(" + totalCount + ")");
        // When nothing is chosen, setCartNum also checks whether the cart itself is empty.
        if (totalCount == 0) {
            setCartNum();
        }
    }

    /**
     * 购物车为空时显示空视图
     */
    private void setCartNum() {
        // count always ends equal to infoBean.size(). The empty view appears only when that is 0,
        // and this method never hides it.
        int count = 0;
        for (ShoppingCarInfo.DataBean.ListBean bean : infoBean) {
            count++;
        }
        if (count == 0) {
            clearCart();
        }
    }

    private void clearCart() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 单选列表框回调
     *
     * @param groupPosition 组元素的位置
     * @param isChecked     组元素的选中与否
     */
    @Override
    public void checkChild(int groupPosition, boolean isChecked) {
        boolean allChildSameState = true;// 判断指定组中的元素是否全选
        // The header box ends up ticked only when every line is chosen. For example, three lines
        // with one unticked give false. With an empty list the loop never runs and the header is
        // ticked.
        for (int i = 0; i < infoBean.size(); i++) {
            if (infoBean.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
            for (ShoppingCarInfo.DataBean.ListBean info : infoBean
                    ) {
                if (!info.isChoosed())
                    allChildSameState = false;
            }
        }
        // 改变头部全选checkbox的状态
        if (allChildSameState) {
            allChekbox.setChecked(true);// 全选
        } else {
            allChekbox.setChecked(false);// 反选
        }
        notifyDataSetChanged();
        // 重新计算组中的数据
        calculate();
    }

    /**
     * 数量加
     *
     * @param position      组元素的位置
     * @param showCountView 组元素的当前视图
     * @param isChecked     子元素的选中与否
     */
    @Override
    public void doIncrease(int position, View showCountView, boolean isChecked) {
        ShoppingCarInfo.DataBean.ListBean product = infoBean.get(position);
        // number is a string. When it is null or empty the method stops here with no change and no
        // server call.
        if (product.getNumber() == null || product.getNumber().equals("")) {
            return;
        }
        int firstCount = Integer.valueOf(product.getNumber());
        int currentCount = Integer.valueOf(product.getNumber());
        ++currentCount;
        product.setNumber("" + currentCount);
        // step is always 1 here. It is sent as the change in quantity, not the new total, so going
        // from 3 to 4 sends 1.
        int step = currentCount - firstCount;
        ((TextView) showCountView).setText("" + currentCount);
        // The local number and totals update before the server call, so the display does not wait
        // for the reply.
        notifyDataSetChanged();
        calculate();
        if (step <= 0) {
            WinToast.toast(context, "至少添加一个该商品");
        } else {
            carPresenter.addShoppingCar(context, getUid(), getKey(), infoBean.get(position).getGoods_id(), step, infoBean.get(position).getAttr_id());
        }
    }

    /**
     * 数量减
     *
     * @param position      组元素的位置
     * @param showCountView 组元素的当前视图
     * @param isChecked     组元素的选中与否
     */
    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {
        ShoppingCarInfo.DataBean.ListBean product = infoBean.get(position);
        if (product.getNumber() == null || product.getNumber().equals("")) {
            return;
        }
        int firstCount = Integer.valueOf(product.getNumber());
        int currentCount = Integer.valueOf(product.getNumber());
        // This button never takes the quantity below 1. At 1 nothing changes and no call is made.
        if (currentCount == 1) {
            return;
        }
        --currentCount;
        product.setNumber("" + currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        notifyDataSetChanged();
        calculate();
        // step is -1, as in going from 4 to 3, and it goes to the same addShoppingCar call as a
        // negative change.
        int step = currentCount - firstCount;
        carPresenter.addShoppingCar(context, getUid(), getKey(), infoBean.get(position).getGoods_id(), step, infoBean.get(position).getAttr_id());
    }
}
