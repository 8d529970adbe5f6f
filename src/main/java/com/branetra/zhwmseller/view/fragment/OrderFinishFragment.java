/*
 * Shows a paged, pull-to-refresh list of orders and handles the action buttons on each order. Each
 * load goes through GoodsOrderPresenter with fixed filters (status 7, isPay 1, shop status 1) and
 * the current page, and the presenter answers through onResult. The isRefresh flag decides whether
 * that answer replaces the list or is appended to it, and isloadmore decides whether another page
 * is requested. Button clicks end in detalButton, which either posts straight to the isAgreeRefund
 * endpoint, prints the order, or asks for confirmation and calls the button's own URL. After that
 * the list is reloaded from page 1.
 */
package com.branetra.zhwmseller.view.fragment;

import android.annotation.SuppressLint;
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

public class OrderFinishFragment extends Fragment implements
        IGoodsOrderListView {
    View view;
    private LRecyclerView expandList;
    GoodsOrderPresenter goodsOrderPresenter;
    /**
     * Backing list shared with myAdapter; onResult mutates it in place, so it must stay the same
     * instance the adapter was built with.
     */
    private List<Object> groupData;
    private ShopOrderEListAdapter myAdapter;
    private SharedPreferences sharedPreferences;
    private View mEmptyView;
    /**
     * Read from the "configuration" preferences; it is -1 when no user_id is stored, and key is
     * then null.
     */
    private int uid;
    private String key;
    private int status;
    /**
     * 包装 myAdapter 的 LRecyclerView 适配器
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set before a page-1 load so the next onResult clears groupData before adding; onResult
     * resets it to false.
     */
    private boolean isRefresh = false;
    private boolean isSelfRefresh = false;
    private static final int TO_DETAILS_CODE = 0x13;
    private static final int CHOICE_STAFF=0x7d;

    /**
     * Page sent to the presenter. Refreshes and reloads put it back to 1, and onLoadMore
     * increments it.
     */
    private int page = 1;
    /**
     * True only after a load returned at least one item. onLoadMore consumes it, so a load that
     * comes back empty ends paging.
     */
    private boolean isloadmore = false;
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    initDate();
                    break;
            }

        }
    };
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop, container, false);
        expandList = (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        goodsOrderPresenter = new GoodsOrderPresenter(this);
        // Marks the first load as a refresh, so its result replaces the empty list.
        isRefresh = true;
        page = 1;
        expandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupData = new ArrayList<>();
        myAdapter = new ShopOrderEListAdapter(getActivity(), groupData);
        mEmptyView = view.findViewById(R.id.empty_view);
        // The wrapper owns the header and footer views; the list itself is still held by
        // myAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        expandList.setRefreshProgressStyle(22);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black ,R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black , android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "到底啦", "网络不给力啊，点击再试一次吧");
        expandList.refresh();//加载数据
        expandList.setOnRefreshListener(onRefreshListener);//下拉刷新
        expandList.setOnLoadMoreListener(onLoadMoreListener);//加载更多
        // The listener must be set on myAdapter, not the wrapper, because the title, order and
        // button callbacks are defined by ShopOrderEListAdapter.
        myAdapter.setmItemClickListener(onItemClickListener);
        initDate();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    ShopOrderEListAdapter.OnRecyclerViewItemClickListener onItemClickListener = new ShopOrderEListAdapter.OnRecyclerViewItemClickListener() {

        @Override
        public void onTitleClick(OrderTitle title) {
            int id = title.getId();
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
            // The outer list may be empty. The inner size check for button one and button three
            // only needs one entry, because detalButton maps index 2 back to 0.
            if (buttom.size() > 0) {
                if (buttom.get(0).getButtom().size() > 0) {
                    detalButton(buttom.get(0).getButtom(), 0, order);
                }
            }
        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0) {
                // Button two reads the second entry, so at least two are required.
                if (buttom.get(0).getButtom().size() > 1) {
                    detalButton(buttom.get(0).getButtom(), 1, order);
                }
            }
        }

        @Override
        public void onButtonThreeClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0) {
                if (buttom.get(0).getButtom().size() > 0) {
                    detalButton(buttom.get(0).getButtom(), 2, order);
                }
            }
        }
    };

    private List<HuoDongBean> huodongList = new ArrayList<>();
    private List<PrintGoodsBean> goodsList = new ArrayList<>();
    private PrintBean printBean = new PrintBean();

    /**
     * 处理订单操作按钮；下标 2 表示打印第一个按钮对应的订单
     */
    public void detalButton(final List<OrderButtom.buttom> buttom, final int i, final Order order) {
        String tag = "no";
        int index = i;
        if (index == 2) {
            index = 0;
            tag = "print";
        }
        String url = buttom.get(index).getUrl();
        final String msg = buttom.get(index).getName();
        String name = buttom.get(index).getName();
        final int id = buttom.get(index).getId();
        Log.e("fuck", buttom.toString());
        if (id == 6 || id == 7) {
            // Id 6 sends status "1" and id 7 sends "2" together with the button's order_id.
            final String status = id == 6 ? "1" : "2";
            OkGo.get("https://www.shop.example/index.php/App/Member/isAgreeRefund")
                    .params("user_id", getUid())
                    .params("key", getKey())
                    .params("order_id", buttom.get(index).getOrder_id())
                    .params("status", status)
                    .execute(new StringDialogCallback(getActivity()) {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int status = jsonObject.optInt("status");
                                String message = jsonObject.optString("message");

                                // Status 0 shows the server message. Any other value reloads page
                                // 1 and replaces the list.
                                if (status == 0) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                } else {
                                    //请求成功
                                    isRefresh = true;
                                    page = 1;
                                    initDate();
                                }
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

            // Ends here so these two ids never reach the URL parsing or the confirmation dialog.
            return;
        }

        String orderNumber = "";
        try {
             // Takes the text after "order_id/" and before "/status/". For
             // "/x/order_id/123/status/4.html" this gives "123". If "order_id/" is absent, the [1]
             // index throws, and the catch shows a toast and stops.
             String[] split = url.split("order_id/")[1].split("/status/");
             orderNumber=split[0];
            // Covers URLs with no "/status/" part: "/x/order_id/123.html" leaves "123.html", which
            // is cut to "123".
            if (split[0].endsWith(".html")) {
                orderNumber = split[0].substring(0, split[0].length() - 5);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "抱歉，遇到了一个错误，请与开发人员联系", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tag.equals("print")) {
            PrintUtils.print(getActivity(), orderNumber, getUid(), getKey());
        } else {
            if (url.endsWith(".html")) {
               url = url.substring(0, url.length() - 5);
            }
            final String urls = "https://www.shop.example" + url;
            final AlertDialog dialog = new AlertDialog(getActivity()).builder();
            Utils.onPause(name);
            dialog.setTitle("提示");
            // The button name is used as the verb of the question, such as "亲~是否" followed by the
            // name and "？".
            dialog.setMsg("亲~是否" + msg + "？");
            dialog.setPositiveButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OkGo.get(urls)
                            .params("user_id", getUid())
                            .params("key", getKey())
                            .execute(new StringDialogCallback(getActivity()) {
                                @Override
                                public void onSuccess(String result, Call call, Response response) {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(result);
                                        int status = jsonObject.optInt("status");
                                        String message = jsonObject.optString("message");
                                        // Status 1 closes the dialog and triggers a list refresh.
                                        // -1 sends the user to log in again. Any other status
                                        // shows the server message and leaves the dialog open.
                                        if (status == 1) {
                                            //请求成功
                                            dialog.dismiss();
                                            isSelfRefresh = true;
                                            expandList.forceToRefresh();
                                        } else if (-1 == status) {
                                            AppUtils.reLogin(getActivity());
                                        } else {
                                            WinToast.toast(getActivity(), message);
                                        }
                                    } catch (JSONException e) {
                                        // A malformed response is only logged, so the user sees no
                                        // feedback and the dialog stays up.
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

    /**
     * Loads whatever page currently holds. Callers set page and isRefresh first to choose between
     * a reload and an append.
     */
    private void initDate() {
        goodsOrderPresenter.getOrderList(OrderFinishFragment.this.getActivity(),
                getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), getPage(), null, null, TimeUtils.getTime());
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
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> data) {

    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean data) {

    }

    @Override
    public void checkOrderSuccess() {

    }

    @Override
    public int getShopStaus() {
        return 1;
    }

    @Override
    public int getIsPay() {
        return 1;
    }

    @Override
    public int getStatus() {
        return 7;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onResult(List<Object> orderContent, List<String> timers) {
        // Clearing happens only here, after the response arrives, so the old rows stay visible
        // while a reload is in flight.
        if (isRefresh) {
            isRefresh = false;
            groupData.clear();
        }
        // A non-empty page re-arms load-more. An empty one shows mEmptyView and leaves isloadmore
        // false, so the next pull-up ends paging.
        if (orderContent.size() > 0) {
            isloadmore = true;
            groupData.addAll(orderContent);
        } else {
            expandList.setEmptyView(mEmptyView);
        }
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Both branches do the same thing: reload page 1, with the result replacing the list.
            isRefresh = true;
            if (isSelfRefresh) {
                page = 1;
                initDate();
            } else {
                page = 1;
                initDate();
            }
        }
    };

    /**
     * recyclerView  上拉加载接口
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the next page only when the previous load returned rows, and clears the
            // flag so a second pull-up cannot fire before onResult answers. Otherwise the footer
            // switches to its no-more state.
            if (isloadmore) {
                page++;
                isloadmore = false;
                goodsOrderPresenter.getOrderList(OrderFinishFragment.this.getActivity(),
                        getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), page, null, null, TimeUtils.getTime());
            } else {
                expandList.setNoMore(true);
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a details screen closed any other way leaves the list
        // untouched.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A CHOICE_STAFF result reloads only when the returned status is 1, and it goes
                // through the handler without resetting page.
                if (data != null && requestCode == CHOICE_STAFF) {
                    int status = data.getIntExtra("status", 0);
                    if (status == 1) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.arg1 = status;
                        handler.sendMessage(message);
                    }
                } else if (requestCode == TO_DETAILS_CODE) {
                    isRefresh = true;
                    page = 1;
                    initDate();
                }
                break;
        }
    }

}
