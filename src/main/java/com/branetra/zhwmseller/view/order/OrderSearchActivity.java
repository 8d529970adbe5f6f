/*
 * Shows a seller's orders filtered by search text and date in a paginated pull-to-refresh list,
 * and runs the action buttons on each order. initData and the text watcher hand the current page,
 * text and date to GoodsOrderPresenter, which reports back through onResult. onResult fills
 * searchResultList, the list the adapter also holds. The flags page, isRefresh and isloadmore
 * decide whether a result replaces or extends that list. Button taps go through detalButton, which
 * either posts a refund decision or parses an order id from the button URL and then calls setData
 * or PrintUtils.
 */
package com.branetra.zhwmseller.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ShopOrderEListAdapter;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GroupOrderListBean;
import com.branetra.zhwmseller.entity.GroupOrderetailsBean;
import com.branetra.zhwmseller.entity.Order;
import com.branetra.zhwmseller.entity.OrderButtom;
import com.branetra.zhwmseller.entity.OrderTitle;
import com.branetra.zhwmseller.presenter.order.GoodsOrderPresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.PrintUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.branetra.zhwmseller.widget.HDatePickDialog;
import com.branetra.zhwmseller.widget.WinToast;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for GoodsOrderPresenter, which reads credentials, filters and page through
 * the getters below and returns data through onResult.
 */
public class OrderSearchActivity extends BaseAppCompatActivity implements IGoodsOrderListView{
    private LRecyclerView expandList;
    private EditText orderSearchButton;
    GoodsOrderPresenter goodsOrderPresenter;
    /**
     * This same instance is handed to the adapter in initView and changed in place by onResult, so
     * it must never be reassigned.
     */
    private List<Object> searchResultList;
    private ShopOrderEListAdapter  myAdapter;
    private LinearLayout selectDate;
    private TextView dateText;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private static final int CHOICE_STAFF = 123;
    private static final int TO_DETAILS_CODE = 18;
    private View mEmptyView;
    /**
     * When true, the next onResult clears the old rows before adding new ones; onResult resets it
     * to false.
     */
    private boolean isRefresh = false;
    private boolean isSelfRefresh = false;
    /**
     * Page number starting at 1. Each new search, date change or refresh sets it back to 1, and
     * only onLoadMore increases it.
     */
    private int page = 1;
    /**
     * Set by onResult when a page returned rows and cleared by onLoadMore when it asks for the
     * next page, so one result allows at most one further page request.
     */
    private boolean isloadmore =false;
    private int uid;
    private String key;
    /**
     * Either "year-month-day" from the picker or a string passed in by the caller; it can stay
     * null and is passed to the presenter unchanged.
     */
    private String date;
    private boolean shouldRequestData;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are read before initView because initView shows the date in dateText.
        if (intent != null && intent.hasExtra("orderActivity_search_date")) {
            date = intent.getStringExtra("orderActivity_search_date");
        }
        if (intent != null && intent.hasExtra("orderActivity_request_data")) {
            shouldRequestData = intent.getBooleanExtra("orderActivity_request_data", false);
        }
        initView();
        // When the caller asks for data at once, the list loads and the search field loses focus,
        // so the keyboard stays hidden until the field is tapped.
        if (shouldRequestData) {
            initData();
            orderSearchButton.setFocusable(false);
            Utils.hideSoftInputFromWindow(this, getWindow().getDecorView());
        }
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        orderSearchButton = (EditText) findViewById(R.id.order_search_button);
        expandList = (LRecyclerView)findViewById(R.id.search_result_recycler_view);
        selectDate = (LinearLayout) findViewById(R.id.select_date_2);
        dateText = (TextView) findViewById(R.id.date_text_2);
        mEmptyView = findViewById(R.id.empty_view);
        if (date != null) {
            dateText.setText(date);
        }
        // Credentials are loaded here, before any request can run; uid falls back to -1 and key to
        // null when they are missing.
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        expandList.setLayoutManager(new LinearLayoutManager(this));
        goodsOrderPresenter = new GoodsOrderPresenter(this);
        searchResultList = new ArrayList<>();
        myAdapter = new ShopOrderEListAdapter(this,searchResultList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        // Starts on page 1 in replace mode, so the first result fills an empty list.
        isRefresh = true;
        page = 1;
        expandList.setRefreshProgressStyle(22);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent,R.color.text_color_black,R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent,R.color.text_color_black,android.R.color.white);
        expandList.setFooterViewHint("拼命加载中","到底啦","网络不给力啊，点击再试一次吧");
        expandList.refresh();
        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmItemClickListener(onItemClickListener);
        orderSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field makes it focusable again, which undoes the setFocusable(false)
                // in onCreate, and then opens the keyboard.
                orderSearchButton.setFocusable(true);
                orderSearchButton.setFocusableInTouchMode(true);
                orderSearchButton.requestFocus();
                Utils.showSoftInputFromWindow(OrderSearchActivity.this, getWindow().getDecorView());
            }
        });
        orderSearchButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a new request at once. Empty or blank text is skipped, so
                // clearing the field leaves the last results on screen.
                String searchText = orderSearchButton.getText().toString().trim();
                if (!"".equals(searchText)) {
                    page = 1;
                    // Text shorter than 3 characters goes in the first search parameter and longer
                    // text in the second, with the unused one null. For example, "12" fills the
                    // first slot and "12345" fills the second.
                    if (searchText.length() < 3) {
                        goodsOrderPresenter.getOrderListWithOutProgress(OrderSearchActivity.this,
                                getUid(), getKey(),
                                getStatus(), getIsPay(), getShopStaus(),
                                getPage(), searchText, null, date);
                    } else {
                        goodsOrderPresenter.getOrderListWithOutProgress(OrderSearchActivity.this,
                                getUid(), getKey(),
                                getStatus(), getIsPay(), getShopStaus(),
                                getPage(), null, searchText, date);
                    }
                    // onResult reads this flag and replaces the rows rather than appending them.
                    isRefresh = true;
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HDatePickDialog.Builder(OrderSearchActivity.this)
                        .setLimit(2)
                        .setSubmitButton(new HDatePickDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(HDatePickDialog dialog, String year, String month, String day) {
                                // Year, month and day are joined with hyphens exactly as the
                                // dialog supplies them; no padding is added here.
                                date = year + "-" + month + "-" + day;

                                dateText.setText(date);
                                page = 1;
                                // Page is reset before initData, because initData reads it through
                                // getPage.
                                initData();
                                isRefresh = true;
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        })
                        .build()
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        // Same 3-character rule as the text watcher, except that the unused parameter is sent as
        // "" rather than null.
        String searchText = orderSearchButton.getText().toString().trim();
        if (searchText.length() < 3) {
            goodsOrderPresenter.getOrderList(this,
                    getUid(), getKey(),
                    getStatus(), getIsPay(), getShopStaus(),
                    getPage(), searchText, "", date);
        } else {
            goodsOrderPresenter.getOrderList(this,
                    getUid(), getKey(),
                    getStatus(), getIsPay(), getShopStaus(),
                    getPage(), "", searchText, date);
        }
    }
    /**
     * i is the tapped button's index. Index 2, the third button, is the print action: it uses the
     * first button's URL only to find the order id.
     */
    public void detalButton(List<OrderButtom.buttom>buttoms,int i, final Order order) {
        String keyDetail = "";

        // Worked case: i=2 sets keyDetail to "print" and i to 0, so buttoms.get(0) is used below,
        // and the method ends after PrintUtils.print.
        if (i == 2) {
            keyDetail = "print";
            i = 0;
        }

        final String pay = keyDetail;
        String url = buttoms.get(i).getUrl();
        final String msg = buttoms.get(i).getName();
        buttoms.get(i).getName();
        final int id = buttoms.get(i).getId();
        Log.e("fuck",""+buttoms.toString());
        // Buttons with id 6 or 7 answer a refund request directly, using the order id carried by
        // the button; id 6 sends status "1" and id 7 sends "2".
        if (id == 6||id == 7) {
            OkGo.<String>get("https://www.seller-api.example/index.php/App/Member/isAgreeRefund")//处理申请 同意或拒绝
                    .params("user_id", getUid())
                    .params("key", getKey())
                    .params("order_id", buttoms.get(i).getOrder_id())
                    .params("status", id==6?"1":"2")//1同意2拒绝
                    .execute(new StringDialogCallback(this){

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int status =jsonObject.optInt("status");
                                String msg = jsonObject.optString("message");
                                // A status of 0 shows the server message. Any other status reloads
                                // page 1 in replace mode.
                                if (status == 0){
                                    Toast.makeText(OrderSearchActivity.this,msg,Toast.LENGTH_SHORT).show();

                                }else {

                                    isRefresh = true;//刷新订单列表
                                    page = 1;
                                    initData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(OrderSearchActivity.this,"抱歉，服务器繁忙",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(OrderSearchActivity.this,"抱歉，服务器繁忙",Toast.LENGTH_SHORT).show();
                        }
                    });
        }else {
            // Takes the order id from the URL path: the text after "order_id/" up to "/status/",
            // with a trailing ".html" removed.
            String order_id = "";
            try {
                // Example: "/x/order_id/123/status/2.html" gives sbui "123/status/2.html" and then
                // "123". "/x/order_id/45.html" has no "/status/", so the split returns "45.html",
                // which is trimmed to "45". A URL without "order_id/" throws here, which shows the
                // toast and returns.
                String sbui = url.split("order_id/")[1];
                order_id = sbui.split("/status/")[0];
                if (sbui.split("/status/")[0].endsWith(".html")) {
                    order_id = sbui.split("/status/")[0].substring(0, sbui.split("/status/")[0].length() - 5);
                }
            } catch (Exception e) {
                Toast.makeText(OrderSearchActivity.this, "抱歉，遇到了一个错误，请与开发人员联系", Toast.LENGTH_SHORT).show();
                return;
            }

            // The print path returns before any network call, so printing never changes the
            // order's state.
            if (pay.equals("print")) {
                PrintUtils.print(this, order_id, getUid(), getKey());
                return;
            }
            // The ".html" suffix is removed before the host is prefixed, so the request goes to
            // the bare path.
            if (url.endsWith(".html")) {
                url = url.substring(0, url.length() - 5);
            }
            final String urls =  "https://www.seller-api.example" + url;
            final AlertDialog dialog = new AlertDialog(this).builder();
            Utils.onPause(msg);
            String finalOrder_id = order_id;
            // The confirm-order button runs at once and passes the order id, so setData prints
            // after a success. Other buttons first ask for confirmation and pass null, so they
            // never print.
            if (msg.contains("确认订单")) {
                setData(urls, dialog, finalOrder_id);
            } else {
                dialog.setTitle("提示").setMsg("亲~是否" + msg + "？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setData(urls, dialog, null);

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }
    /**
     * Sends a GET to the action URL with the user credentials. Status 1 closes the dialog, forces
     * a list refresh and prints when order_id is not null. Status -1 sends the user to log in
     * again. Any other status shows the server message.
     */
    private void setData(final String urls, final AlertDialog dialog, final String order_id) {
        OkGo.<String>get(urls)
                .params("user_id",getUid())
                .params("key",getKey())
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status =jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");
                            if (status == 1) {//操作成功，刷新订单列表
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                isSelfRefresh = true;
                                // isSelfRefresh is set before the forced refresh so the refresh
                                // listener can read it.
                                expandList.forceToRefresh();
                                if (order_id != null) {
                                    PrintUtils.print(OrderSearchActivity.this, order_id, getUid(), getKey());
                                }
                            } else if (-1 == status) {
                                AppUtils.reLogin(OrderSearchActivity.this);
                            } else {
                                WinToast.toast(OrderSearchActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON still closes the dialog before the
                            // error toast.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            WinToast.toast(OrderSearchActivity.this, "抱歉，服务器繁忙");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WinToast.toast(OrderSearchActivity.this, "网络请求失败，请检查网络链接");
                    }
                });
    }
    /**
     * Title and order taps open the details screen for a result; returning with RESULT_OK reloads
     * page 1 in onActivityResult.
     */
    ShopOrderEListAdapter.OnRecyclerViewItemClickListener onItemClickListener = new ShopOrderEListAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onTitleClick(OrderTitle data) {
            int id = data.getId();
            Intent intent = new Intent(OrderSearchActivity.this,OrderDetailsActivity.class);
            intent.putExtra("id",id);
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override
        public void onOrderClick(Order data) {
            Intent intent = new Intent(OrderSearchActivity.this,OrderDetailsActivity.class);
            intent.putExtra("id",data.getId());
            startActivityForResult(intent, TO_DETAILS_CODE);
        }

        @Override
        public void onButtonOneClick(List<OrderButtom> data, Order order) {
            // Each guard checks that the button index will exist. Button two needs at least two
            // entries. Button three needs only one, because detalButton maps index 2 to index 0.
            if (data.size() > 0 && data.get(0).getButtom().size() > 0) {
                detalButton(data.get(0).getButtom(),0,order);
            }
        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> data, Order order) {
            if (data.size() > 0 && data.get(0).getButtom().size() > 1) {
                detalButton(data.get(0).getButtom(),1,order);
            }
        }

        @Override
        public void onButtonThreeClick(List<OrderButtom> data, Order order) {
            if (data.size() > 0 && data.get(0).getButtom().size() > 0) {
                detalButton(data.get(0).getButtom(),2,order);
            }
        }
    };
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh always restarts from page 1 in replace mode; both branches reset
            // page and reload the same way.
            isRefresh = true;
            if (isSelfRefresh) {
                page = 1;
                initData();
            }else {
                page = 1;
                initData();
            }
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // With no earlier non-empty page to follow, the footer is switched to its no-more
            // state instead of requesting another page.
            if (isloadmore) {
                page++;
                isloadmore = false;
                initData();
            } else {
                expandList.setNoMore(true);
            }
        }
    };
    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> data) {

    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean data) {

    }

    @Override
    public void checkOrderSuccess() {

    }

    /**
     * The same constant is returned for all three filters, so only the text, date and page vary
     * between requests.
     */
    @Override
    public int getShopStaus() {
        return 100;
    }

    @Override
    public int getIsPay() {
        return 100;
    }

    @Override
    public int getStatus() {
        return 100;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onResult(List<Object> orderContent, List<String> orderNumbers) {
            // Example: a refresh or page 1 replaces the rows, while page 2 with isRefresh false
            // appends to them.
            if (isRefresh || page == 1) {
                isRefresh = false;
                searchResultList.clear();
            }
            // An empty page shows mEmptyView and leaves isloadmore unset, so the next load-more
            // marks the list as finished.
            if (orderContent.size() > 0) {
                isloadmore = true;
                searchResultList.addAll(orderContent);
            } else {
                expandList.setEmptyView(mEmptyView);
            }
        // Ends the list's refresh or load state and then redraws the inner adapter over the
        // updated searchResultList.
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. A CHOICE_STAFF result with status 1 posts message 1 to the
        // handler, and a return from details reloads page 1 in replace mode.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode ==  CHOICE_STAFF) {
                int status = data.getIntExtra("status",0);
                if (status == 1) {
                    // This path reloads through the handler using the current page value, without
                    // resetting page or isRefresh.
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = status;
                    handler.sendMessage(message);
                }
            } else if (requestCode == TO_DETAILS_CODE) {
                isRefresh = true;
                page = 1;
                initData();
            }
        }
    }
    /**
     * Created on the activity's thread, so handleMessage runs initData there. Only what == 1 does
     * anything; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1 :
                    initData();
                    break;
                default:
                    break;
            }
        }
    };
}
