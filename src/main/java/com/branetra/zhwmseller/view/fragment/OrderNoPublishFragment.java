/*
 * Shows one filtered list of shop orders (status 1, paid flag 1, shop status 0) in a
 * pull-to-refresh list and runs each order's action buttons. Requests go through
 * GoodsOrderPresenter, which answers through onResult. The shared fields page, isRefresh and
 * isloadmore decide whether a result replaces or extends groupData, and whether another page may
 * be asked for. Action buttons carry server URLs: detalButton takes the order id out of the URL,
 * then either prints or sends the URL with the stored user id and key, refreshing the list on
 * success.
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

public class OrderNoPublishFragment extends Fragment implements IGoodsOrderListView {

    private LRecyclerView expandList;
    View view;
    private ShopOrderEListAdapter myAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Backing list shared with myAdapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list instance.
     */
    private List<Object> groupData;
    /**
     * When true, the next onResult clears groupData before adding, so that result replaces the
     * list instead of appending to it. onResult turns it back to false.
     */
    private boolean isRefresh = true;
    private boolean isSelfRefresh = false;
    private int page = 1;
    /**
     * Set by onResult when a page had rows and cleared as soon as the next page is requested, so
     * load-more asks for at most one page per non-empty result.
     */
    private boolean isloadmore = false;
    private SharedPreferences sharedPreferences;
    private OrderActivity orderActivity;
    private static final int TO_DETAILS_CODE = 21;
    /**
     * Filled from the configuration preferences in onCreateView. uid is -1 and key is null if they
     * were never saved.
     */
    private int uid;
    private String key;
    private int status;

    private View mEmptyView;
    GoodsOrderPresenter goodsOrderPresenter;
    /**
     * Request code checked in onActivityResult. A status of 1 in the result reloads the current
     * page through the handler.
     */
    private static final int CHOICE_STAFF = 127;
    /**
     * Message 1 reloads the current page with initDate. onActivityResult posts it instead of
     * calling initDate directly.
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

    /**
     * Title and order clicks open the details screen for a result, so returning with RESULT_OK
     * refreshes the list. The three button callbacks use indexes 0, 1 and 2 of the first button
     * group, and each is guarded against a group too short for it.
     */
    ShopOrderEListAdapter.OnRecyclerViewItemClickListener onItemClickListener = new ShopOrderEListAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onTitleClick(OrderTitle title) {
            int id = title.getId();
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id", id);
            OrderNoPublishFragment.this.startActivityForResult(intent, TO_DETAILS_CODE);
        }

        @Override
        public void onOrderClick(Order order) {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("id", order.getId());
            OrderNoPublishFragment.this.startActivityForResult(intent, TO_DETAILS_CODE);
        }

        @Override
        public void onButtonOneClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0) {
                if (buttom.get(0).getButtom().size() > 0) {
                    detalButton(buttom.get(0).getButtom(), 0, order);
                }
            }
        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0) {
                // The second button needs at least two entries in the group.
                if (buttom.get(0).getButtom().size() > 1) {
                    detalButton(buttom.get(0).getButtom(), 1, order);
                }
            }
        }

        @Override
        public void onButtonThreeClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0) {
                // One entry is enough here, because detalButton turns index 2 into a print of
                // entry 0.
                if (buttom.get(0).getButtom().size() > 0) {
                    //2 打印
                    detalButton(buttom.get(0).getButtom(), 2, order);
                }
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop, container, false);
        expandList = (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // -1 and null are the fallbacks when no login data was stored; every request sends these
        // values as they are.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        goodsOrderPresenter = new GoodsOrderPresenter(this);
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
        //主动去请求数据
        expandList.refresh();
        //下拉刷新
        expandList.setOnRefreshListener(onRefreshListener);
        //上拉加载
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmItemClickListener(onItemClickListener);
        // The host activity must be an OrderActivity, because onResult pushes badge counts to it.
        orderActivity = (OrderActivity) getActivity();


        // Set again so this first load replaces whatever groupData already holds.
        isRefresh = true;
        initDate();

        return view;
    }


    /**
     * Expects each button URL to contain "order_id/". The order id is the text after it, up to
     * "/status/" or a trailing ".html".
     */
    public void detalButton(List<OrderButtom.buttom> buttomList, int index, Order order) {
        String tag = "no";
        // index 2 prints using the first button's order id
        if (index == 2) {
            tag = "print";
            index = 0;
        }
        String url = buttomList.get(index).getUrl();
        final String msg = buttomList.get(index).getName();
        String param = buttomList.get(index).getName();
        // Example: "/a/order_id/123/status/2.html" splits into "123/status/2.html", then into
        // "123". For "/a/order_id/123.html" there is no status part, so params[0] is "123.html"
        // and the suffix strip below gives "123".
        String[] str = url.split("order_id/");
        String[] params = str[1].split("/status/");
        String order_id = params[0];
        if (params[0].endsWith(".html")) {
            order_id = params[0].substring(0, params[0].length() - 5);
        }

        if (tag.equals("print")) {
            print(order_id);
        } else {
            if (url.endsWith(".html")) {
                url = url.substring(0, url.length() - 5);
            }
            // The ".html" suffix is dropped from the whole path, and the path is appended to the
            // fixed API host to form the request URL.
            final String urls = "https://www.seller-api.example" + url;

            final AlertDialog dialog = new AlertDialog(getActivity()).builder();
            Utils.onPause(param);
            // A button whose name contains 确认订单 runs at once and passes order_id, so the order is
            // printed after the server accepts it. Every other button asks first and passes null,
            // so it never prints.
            if (msg.contains("确认订单")) {
                setData(urls, dialog, order_id);
            } else {
                dialog.setTitle("提示");
                dialog.setMsg("亲~是否" + msg + "？");
                dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        setData(urls, dialog, null);
                    }
                });
                dialog.setNegativeButton("取消", new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Sends a GET to the button URL with user_id and key. The dialog is dismissed only on success,
     * so it stays open after a failure. A reply that is not valid JSON is only logged.
     */
    private void setData(String urls, final AlertDialog dialog, final String order_id) {
        OkGo.get(urls)
                .params("user_id", getUid())
                .params("key", getKey())
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("message");
                            // status 1 means success, -1 means the session is no longer valid and
                            // a new login is started, and any other value shows the server's
                            // message.
                            if (status == 1) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                //刷新
                                isSelfRefresh = true;
                                // isSelfRefresh marks that this refresh came from a finished
                                // action. forceToRefresh restarts the list's refresh.
                                expandList.forceToRefresh();
                                if (order_id != null) {
                                    print(order_id);
                                }
                            } else if (-1 == status) {
                                AppUtils.reLogin(getActivity());
                            } else {
                                WinToast.toast(getActivity(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Asks for the current page with the fixed filters and the current time. The presenter
     * delivers the rows to onResult.
     */
    private void initDate() {
        if (goodsOrderPresenter != null) {
            goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), getPage(), null, null, TimeUtils.getTime());
        }
    }

    //下拉刷新
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            //刷新数据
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

    //上拉加载
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: page 1 returns rows, so isloadmore is true. Pulling up asks for page 2 and
            // clears the flag. If page 2 is empty the flag stays false, and the next pull-up only
            // marks the list as having no more rows.
            if (isloadmore) {
                page++;
                isloadmore = false;
                goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), page, null, null, TimeUtils.getTime());
            } else {
                expandList.setNoMore(true);
            }
        }
    };

    /**
     * Reloads page 1 through the presenter's variant without a progress indicator. isRefresh makes
     * the result replace the list.
     */
    public void refreshDataWithOutProgress() {
        isRefresh = true;
        page = 1;
        if (goodsOrderPresenter != null) {
            goodsOrderPresenter.getOrderListWithOutProgress(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), getPage(), null, null, TimeUtils.getTime());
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
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> data) {

    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean data) {

    }

    @Override
    public void checkOrderSuccess() {

    }

    /**
     * The three fixed filter values are sent with every list request from this fragment.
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
        return 1;
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * Handles every list request, whether first load, refresh, load-more or reload.
     */
    @Override
    public void onResult(List<Object> orderContent, List<String> numbers) {
        if (isRefresh) {
            isRefresh = false;
            groupData.clear();
        }
        if (orderContent.size() > 0) {
            isloadmore = true;
            groupData.addAll(orderContent);
        } else {
            // An empty page sets the empty view and leaves isloadmore false. groupData is cleared
            // only when isRefresh was set.
            expandList.setEmptyView(mEmptyView);
        }
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
        // numbers is passed as it is to the activity's badge display.
        orderActivity.setBadgeNumber(numbers);
    }

    private List<HuoDongBean> huodongList = new ArrayList<>();

    private List<PrintGoodsBean> goodsList = new ArrayList<>();

    private PrintBean printBean = new PrintBean();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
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
                expandList.forceToRefresh();
            }


        }

    }

    /**
     * Passes the order id with the stored user id and key to PrintUtils. It is called directly for
     * print buttons and after a confirmed order.
     */
    public void print(String order_id) {
        PrintUtils.print(getActivity(), order_id, getUid(), getKey());
    }


}
