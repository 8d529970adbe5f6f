/*
 * Shows a paged, pull-to-refresh list of orders loaded through GoodsOrderPresenter, with the
 * status, pay and shop-status filters all fixed at 0, and lets the seller act on each order. The
 * page counter and the isRefresh and isloadmore flags are shared by the refresh and load-more
 * listeners and onResult. A refresh sets page to 1 and isRefresh so that the next result replaces
 * the list, while load-more advances the page and its results are appended. An order button either
 * prints, or calls a seller endpoint after a confirmation dialog and forces a refresh on success.
 * Returning from the details screen with RESULT_OK also forces a refresh.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNoPayFragment extends Fragment implements IGoodsOrderListView {
    View view;
    private LRecyclerView expandList;
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;
    private List<Object> groupData;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ShopOrderEListAdapter myAdapter;

    /**
     * When true, the next onResult clears groupData before adding items, so the list is replaced
     * rather than extended.
     */
    private boolean isRefresh = false;
    private boolean isSelfRefresh = false;
    /**
     * One-based page number sent to the presenter. Each refresh resets it to 1, and each allowed
     * load-more raises it by one.
     */
    private int page = 1;
    /**
     * Set only when a page comes back non-empty, and cleared when a load-more request is sent.
     * Load-more therefore asks for no further page until the previous one returned items.
     */
    private boolean isloadmore = false;

    private OrderActivity orderActivity;

    private int status;

    private View mEmptyView;



    GoodsOrderPresenter goodsOrderPresenter;
    /**
     * Message code 1 requests the current page again through initDate, and other codes are
     * ignored. onActivityResult posts code 1 when the staff-choice screen reports status 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initDate();
                    break;
            }
        }
    };

    private static final int CHOICE_STAFF = 0x80;
    private static final int TO_DETAILS_CODE = 0X14;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop, container, false);
        expandList = (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);

        // A missing user id reads as -1 and a missing key as null. Both are sent unchanged with
        // every order-list and button request.
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        goodsOrderPresenter = new GoodsOrderPresenter(this);

        // Marks the first load as a refresh, so onResult starts from an empty list.
        isRefresh = true;
        page = 1;
        expandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupData = new ArrayList<>();
        // groupData is handed to the adapter. onResult changes that list and then calls
        // notifyDataSetChanged.
        myAdapter= new ShopOrderEListAdapter(getActivity(), groupData);
        mEmptyView = view.findViewById(R.id.empty_view);
        // Hidden until a result comes back with no orders, when onResult sets it as the list's
        // empty view.
        mEmptyView.setVisibility(View.GONE);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);

        expandList.setRefreshProgressStyle(22);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "到底了", "网络不给力啊，点击再试一次吧");

        expandList.refresh();
        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmItemClickListener(onItemClickListener);
        // Sends the first request, for page 1, directly.
        initDate();

        orderActivity = (OrderActivity) getActivity();

        return view;
    }

    ShopOrderEListAdapter.OnRecyclerViewItemClickListener onItemClickListener = new ShopOrderEListAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onTitleClick(OrderTitle title) {
            int id =title.getId();
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id",id);
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override
        public void onOrderClick(Order order) {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id",order.getId());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override
        public void onButtonOneClick(List<OrderButtom> buttom, Order order) {
            // Uses the first button of the first button group. The size checks skip the call when
            // the order has no such button.
            if(buttom.size()>0&&buttom.get(0).getButtom().size()>0){
                detalButton(buttom.get(0).getButtom(), 0, order);
            }
        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> buttom, Order order) {
            // The second button exists only when the first group has at least two entries.
            if(buttom.size()>0&&buttom.get(0).getButtom().size()>1){
                detalButton(buttom.get(0).getButtom(), 1, order);
            }
        }

        @Override
        public void onButtonThreeClick(List<OrderButtom> buttom, Order order) {
            // Index 2 selects printing, and detalButton maps it back to the first button's URL, so
            // one button is enough here.
            if(buttom.size()>0&&buttom.get(0).getButtom().size()>0){
                detalButton(buttom.get(0).getButtom(), 2, order);
            }
        }
    };

    /***
     * 处理订单按钮
     */
    public void detalButton(List<OrderButtom.buttom> buttomList,
                            int i, Order Order) {
        // Index 2 is not a button position. It switches to printing and reuses button 0's URL only
        // to find the order id.
        String orderaction = "no";
        if (i == 2) {
            orderaction = "print";
            i = 0;
        }
        final String url = buttomList.get(i).getUrl();
        final String msg = buttomList.get(i).getName();
        String TitleThree = buttomList.get(i).getName();
        // The order id is the text between "order_id/" and "/status/", with a trailing .html
        // removed. For example, "/x/order_id/123/status/5.html" gives "123", and
        // "/x/order_id/123.html" (no status part) also gives "123". The URL must contain
        // "order_id/", or action[1] does not exist.
        String[] action = url.split("order_id/");
        String[] action2 = action[1].split("/status/");
        String order_id = action2[0];
        if (action2[0].endsWith(".html")) {
            order_id = action2[0].substring(0, action2[0].length() - 5);
        }
        if (orderaction.equals("print")) {// 打印
            PrintUtils.print(getActivity(), order_id, getUid(), getKey());
        } else {
            String action1;
            // The request path is the button URL without its .html suffix, placed after the fixed
            // host.
            if (url.endsWith(".html")) {
                action1 = url.substring(0, url.length() - 5);
            } else {
                action1 = url;
            }
            final String urls = "https://www.seller-shop.example" + action1;
            Utils.onPause(TitleThree);
            final AlertDialog dialog = new AlertDialog(getActivity()).builder();
            dialog.setTitle("提示");
            dialog.setMsg("亲~是否" + msg + "？");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request is sent only after the seller confirms, with the user id and key
                    // as query parameters.
                    OkGo.get(urls).params("user_id", getUid()).params("key", getKey()).execute(new StringDialogCallback(getActivity()) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Status 1 means success, -1 sends the seller to log in again, and
                                // any other value shows the server message. The dialog is
                                // dismissed only on status 1.
                                int sta = jsonObject.optInt("status");
                                String msg = jsonObject.optString("message");
                                if (sta == 1) {
                                    dialog.dismiss();
                                    // Marks the coming pull-to-refresh as self-triggered;
                                    // onRefresh reloads the list from page 1.
                                    isSelfRefresh = true;
                                    expandList.forceToRefresh();
                                } else if (-1 == sta) {
                                    AppUtils.reLogin(getActivity());
                                } else {
                                    WinToast.toast(getActivity(), msg);
                                }
                            } catch (JSONException e) {
                                // A response that is not valid JSON is only logged, and the dialog
                                // stays open.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private List<HuoDongBean> huodongList = new ArrayList<>();
    private List<PrintGoodsBean> goodsList = new ArrayList<>();
    private PrintBean printBean = new PrintBean();

    private void initDate() {
        // Requests the page held in page with the fixed filters. The two null arguments and the
        // current time are passed through to the presenter unchanged.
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

    /**
     * The status, pay and shop-status filters for this list are all fixed at 0.
     */
    @Override
    public int getShopStaus() {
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
    public int getPage() {
        return page;
    }

    @Override
    public void onResult(List<Object> orderList, List<String> numberList) {
        // Only the first result after a refresh clears the list, and the flag is reset at once so
        // later load-more pages append.
        if (isRefresh) {
            isRefresh = false;
            groupData.clear();
        }

        // After an empty page isloadmore stays false, so the next load-more marks the list as
        // finished. After a refresh with no orders the list is empty and the empty view is shown.
        if (orderList.size() > 0) {
            isloadmore = true;
            groupData .addAll(orderList);
        } else {
            expandList.setEmptyView(mEmptyView);
        }
        // Ends the refresh or load-more indicator, passing 10 as the page size.
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
        // Badge counts from the same response are forwarded to the hosting OrderActivity.
        orderActivity.setBadgeNumber(numberList);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Makes the coming onResult replace the list instead of appending to it.
            isRefresh = true;
            // A refresh triggered after a successful order action also starts again from page 1,
            // as the list is replaced.
            if (isSelfRefresh) {
                isSelfRefresh = false;
                page = 1;
                initDate();
            } else {
                page = 1;
                initDate();
            }
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: page 1 returns orders, so isloadmore is true. Load-more asks for page 2 and
            // clears the flag. If page 2 is empty the flag stays false, and the next load-more
            // calls setNoMore instead of requesting page 3.
            if (isloadmore) {
                page++;
                isloadmore = false;
                goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(),getStatus(), getIsPay(),  getShopStaus(), page, null, null, TimeUtils.getTime());
            } else {
                expandList.setNoMore(true);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Any other result leaves the list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null && requestCode == CHOICE_STAFF) {

                    // Status 1 from the staff screen posts message 1 to request the current page
                    // again. arg1 carries the status, but the handler reads only what.
                    int status = data.getIntExtra("status", 0);
                    if (status == 1) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.arg1 = status;
                        handler.sendMessage(message);
                    }
                }else if (requestCode==TO_DETAILS_CODE){
                    // isRefresh is set before forcing the refresh, so the result replaces the list
                    // instead of being appended.
                    isRefresh = true;
                    expandList.forceToRefresh();
                }
                break;

        }
    }


    /**
     * The group-order and order-check callbacks of IGoodsOrderListView leave this list unchanged.
     */
    @Override
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> orderList) {

    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean model) {

    }

    @Override
    public void checkOrderSuccess() {

    }
}
