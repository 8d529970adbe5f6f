/*
 * Shows a paged, pull-to-refresh list of orders fetched through GoodsOrderPresenter with fixed
 * filters, and lets the seller act on each order. Tapping an order or its title opens
 * OrderDetailsActivity for a result, and a successful return forces a refresh. Action buttons go
 * through detalButton, which either calls the refund endpoint, prints, or confirms in a dialog and
 * then requests the button's own URL. Each batch lands in onResult, where isRefresh decides
 * whether the list is cleared first and isloadmore decides whether another page may be requested.
 */
package com.branetra.zhwmseller.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ShopOrderEListAdapter;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.entity.GroupOrderListBean;
import com.branetra.zhwmseller.entity.GroupOrderetailsBean;
import com.branetra.zhwmseller.entity.HuoDongBean;
import com.branetra.zhwmseller.entity.Order;
import com.branetra.zhwmseller.entity.OrderButtom;
import com.branetra.zhwmseller.entity.OrderTitle;
import com.branetra.zhwmseller.entity.PrintBean;
import com.branetra.zhwmseller.entity.PrintGoodsBean;
import com.branetra.zhwmseller.presenter.order.GoodsOrderPresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.PrintUtils;
import com.branetra.zhwmseller.utils.TimeUtils;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.view.order.IGoodsOrderListView;
import com.branetra.zhwmseller.view.order.OrderActivity;
import com.branetra.zhwmseller.view.order.OrderDetailsActivity;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.branetra.zhwmseller.widget.WinToast;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPublishFragment extends Fragment implements IGoodsOrderListView {
    private LRecyclerView expandList;
    private ShopOrderEListAdapter myAdapter;
    /**
     * Backing list shared with ShopOrderEListAdapter; onResult clears and appends to it in place,
     * so the adapter sees changes after notifyDataSetChanged.
     */
    private List<Object> groupData;

    private int uid;
    private String key;
    private SharedPreferences sharedPreferences;
    private static final int CHOICE_STAFF = 0x7e;
    private static final int TO_DETAILS_CODE = 0x16;
    GoodsOrderPresenter goodsOrderPresenter;
    View view;
    private View mEmptyView;
    private OrderActivity orderActivity;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * When true, the next onResult clears groupData before adding, so the batch replaces the list
     * instead of extending it; onResult resets it to false.
     */
    private boolean isRefresh = false;
    /**
     * Set before an action-triggered forceToRefresh; onRefresh checks it, but both of its branches
     * issue the same first-page request.
     */
    private boolean isSelfRefresh = false;
    /**
     * 1-based page sent to the presenter; reset to 1 on every refresh and advanced only by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * True after a non-empty batch arrives and cleared when the next page is requested, so an
     * empty page leaves it false and the following load-more marks the list as finished.
     */
    private boolean isloadmore = false;
    private int status;
    /**
     * Message 1 reloads with the current page and isRefresh state; it does not reset either, so
     * the result is appended unless a refresh was already pending.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initDate();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Row callbacks from the adapter; each button handler reads only the first OrderButtom group
     * and checks that it holds enough entries before delegating.
     */
    ShopOrderEListAdapter.OnRecyclerViewItemClickListener onItemClickListener = new ShopOrderEListAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onTitleClick(OrderTitle orderTitle) {
            int id = orderTitle.getId();
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id", id);
            startActivityForResult(intent, TO_DETAILS_CODE);
        }

        @Override
        public void onOrderClick(Order order) {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id", order.getId());
            startActivityForResult(intent, TO_DETAILS_CODE);
        }

        @Override
        public void onButtonOneClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0){
                if (buttom.get(0).getButtom().size() > 0){
                    detalButton(buttom.get(0).getButtom(), 0, order);
                }
            }
        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> buttom, Order order) {
            // The second button needs at least two entries, since it reads index 1.
            if (buttom.size() > 0){
                if (buttom.get(0).getButtom().size() > 1){
                    detalButton(buttom.get(0).getButtom(), 1, order);
                }
            }
        }

        @Override
        public void onButtonThreeClick(List<OrderButtom> buttom, Order order) {
            // Index 2 is remapped to entry 0 inside detalButton, so one entry is enough here.
            if (buttom.size() > 0){
                if (buttom.get(0).getButtom().size() > 0){
                    detalButton(buttom.get(0).getButtom(), 2, order);
                }
            }
        }
    };

    /**
     * Dispatches one order action. Ids 6 and 7 go straight to the refund endpoint; every other
     * action needs the order code parsed from the button URL, which printing uses directly and the
     * rest confirm in a dialog before requesting.
     */
    public void detalButton(List<OrderButtom.buttom> buttom, int index, Order order) {
        String type = "no";
        // The print action has no entry of its own; it reuses the first entry's URL and id, so the
        // order code comes from that URL.
        if (index == 2){    //打印
            type = "print";
            index = 0;
        }
        String url = buttom.get(index).getUrl();
        final String msg = buttom.get(index).getName();
        String name = buttom.get(index).getName();
        int id = buttom.get(index).getId();
        Log.e("fuck", buttom.toString());
        // Refund decisions skip the confirmation dialog and use the entry's order id rather than
        // parsing the URL.
        if (id == 6 || id == 7) {       //同意或拒绝退款
            // Id 6 sends status "1" and id 7 sends status "2".
            GetRequest params = OkGo.get("https://www.shop.example/index.php/App/Member/isAgreeRefund")
                    .params("user_id", getUid())
                    .params("key", getKey())
                    .params("order_id", buttom.get(index).getOrder_id())
                    .params("status", id == 6 ? "1" : "2");
            params.execute(new StringDialogCallback(getActivity()) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        // A server status of 0 shows its message and leaves the list as is; any
                        // other status reloads page 1 with the list replaced.
                        if (status == 0) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        OrderPublishFragment.this.isRefresh = true;
                        OrderPublishFragment.this.page = 1;
                        OrderPublishFragment.this.initDate();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(getActivity(), "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            String code = "";
            // Takes the text between "order_id/" and "/status/". For
            // ".../order_id/123/status/2.html" the first split gives "123/status/2.html", the
            // second gives "123". Without "/status/", ".../order_id/123.html" yields "123.html",
            // trimmed to "123" below. Without "order_id/", split[1] throws, a toast is shown and
            // the method returns.
            try {
                String[] split = url.split("order_id/");
                String[] split1 = split[1].split("/status/");
                code = split1[0];
                if (split1[0].endsWith(".html")) {
                    code = split1[0].substring(0, split1[0].length() - 5);
                }
            }catch (Exception e){
                Toast.makeText(getActivity(), "抱歉，遇到了一个错误，请与开发人员联系", Toast.LENGTH_SHORT).show();
                return;
            }
            if (type.equals("print")) {
                PrintUtils.print(getActivity(), code, getUid(), getKey());
            } else {
                // The ".html" suffix is dropped before the host is prepended, so
                // ".../status/2.html" is requested as ".../status/2".
                if (url.endsWith(".html")) {
                    url = url.substring(0, url.length() - 5);
                }

                // The button URL is a path; the request goes to the shop host plus that path, with
                // user_id and key added as parameters.
                final String urls = "https://www.shop.example" + url;
                final AlertDialog dialog = new AlertDialog(getActivity()).builder();
                Utils.onPause(name);
                dialog.setTitle("提示");
                dialog.setMsg("亲~是否" + msg + "？");
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetRequest params = OkGo.get(urls)
                                .params("user_id", getUid())
                                .params("key", getKey());
                        params.execute(new StringDialogCallback(getActivity()) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int status1 = jsonObject.optInt("status");
                                    String message = jsonObject.optString("message");
                                    // Only status 1 closes the dialog and reloads the list; on any
                                    // other outcome the dialog stays open.
                                    if (status1 == 1) {
                                        dialog.dismiss();
                                        isSelfRefresh = true;
                                        expandList.forceToRefresh();
                                    } else if (-1 == status1) {
                                        AppUtils.reLogin(getActivity());
                                    } else {
                                        WinToast.toast(getActivity(), message);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    WinToast.toast(getActivity(), "抱歉，服务器繁忙");
                                }
                            }
                        });
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop, container, false);
        expandList = (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);
        // A missing user_id reads as -1 and a missing key as null; both are sent unchanged with
        // every request.
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        goodsOrderPresenter = new GoodsOrderPresenter(this);
        // Starting with isRefresh true and page 1 makes the first result replace the empty list.
        isRefresh = true;
        page = 1;
        expandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupData = new ArrayList<>();
        myAdapter = new ShopOrderEListAdapter(getActivity(), groupData);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        expandList.setRefreshProgressStyle(22);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "到底啦", "网络不给力啊，点击再试一次吧");
        expandList.refresh();
        // Listeners are attached after refresh() is called.
        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmItemClickListener(onItemClickListener);
        initDate();
        orderActivity = (OrderActivity)getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void checkOrderSuccess() {

    }

    /**
     * Every request carries the fixed filters from getStatus, getIsPay and getShopStaus, the
     * current page and the current time.
     */
    private void initDate() {
        goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), getPage(), null, null, TimeUtils.getTime());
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
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> list) {

    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean dataBean) {

    }

    /**
     * These three fixed values are the presenter filters that pick which orders this list shows;
     * getStatus 5, getIsPay 1, getShopStaus 0.
     */
    @Override
    public int getShopStaus() {
        return 0;
    }

    @Override
    public int getIsPay() {
        return 1;
    }

    @Override
    public int getStatus() {
        return 5;
    }

    private List<HuoDongBean> huodongList = new ArrayList<HuoDongBean>();
    private List<PrintGoodsBean> goodsList = new ArrayList<PrintGoodsBean>();
    private PrintBean printBean = new PrintBean();

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onResult(List<Object> orderData, List<String> badgeNumber) {
        // A pending refresh drops the old rows before the new batch is added.
        if (isRefresh) {
            isRefresh = false;
            groupData.clear();
        }
        // An empty batch adds nothing and installs the empty view; isloadmore stays false, so the
        // next load-more calls setNoMore.
        if (orderData.size() > 0){
            isloadmore = true;
            groupData.addAll(orderData);
        }else {
            expandList.setEmptyView(mEmptyView);
        }
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
        orderActivity.setBadgeNumber(badgeNumber);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            // Both branches reset to page 1 and reload; isSelfRefresh does not change the request.
            if (isSelfRefresh){
                page = 1;
                initDate();
            }else{
                page = 1;
                initDate();
            }

        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // isloadmore is cleared before the request so a second scroll before onResult cannot
            // request the same page twice; it is set again only if that page has rows.
            if (isloadmore){
                page++;
                isloadmore = false;
                goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), getPage(), null, null, TimeUtils.getTime());
            }else{
                expandList.setNoMore(true);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK returns are handled; cancelled returns leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            // A CHOICE_STAFF return with status 1 reloads through the handler, keeping the current
            // page and isRefresh state.
            if (data != null && requestCode == CHOICE_STAFF) {
                int status = data.getIntExtra("status", 0);
                if (status == 1) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = status;
                    handler.sendMessage(message);
                }
            }else if (requestCode == TO_DETAILS_CODE){
                isRefresh = true;
                expandList.forceToRefresh();
            }
        }
    }
}
