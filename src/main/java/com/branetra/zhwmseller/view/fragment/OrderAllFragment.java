/*
 * Shows the shop's orders in a pull-to-refresh, load-more list and runs the action buttons
 * attached to each order. Every list request goes through GoodsOrderPresenter with the user id and
 * key read from the "configuration" preferences, the fixed filter value 100 and the current page.
 * Results come back through onResult, which clears or appends to groupData and, when the host is
 * an OrderActivity, updates its badges. Button taps either call the order URL carried by the
 * button or the refund endpoint, and a success reloads from page 1. The fields page, isRefresh and
 * isloadmore are shared by the refresh, load-more, result and activity-result paths.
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

public class OrderAllFragment extends Fragment implements IGoodsOrderListView {

    View view;

    private LRecyclerView expandList;


    private ShopOrderEListAdapter myAdapter;

    private SharedPreferences sharedPreferences;
    GoodsOrderPresenter goodsOrderPresenter;

    /**
     * uid falls back to -1 and key to null when the preferences hold no stored values; both are
     * sent with every request.
     */
    private int uid, status;

    private String key;
    private List<Object> groupData;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * While true, the next onResult replaces groupData instead of appending to it, and onResult
     * then resets it to false.
     */
    private boolean isRefresh = true;
    private boolean isSelfRefresh = false;
    private int page = 1;
    /**
     * Set only when a result brought at least one item and cleared by each load-more, so at most
     * one further page is requested per non-empty page.
     */
    private boolean isloadmore = false;
    private View mEmptyView;
    /**
     * Request codes for onActivityResult: CHOICE_STAFF results reload through the handler,
     * TO_DETAILS_CODE results reload directly.
     */
    private static final int CHOICE_STAFF=123;
    private static final int TO_DETAILS_CODE = 18;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_order_shop,container,false);
        expandList=(LRecyclerView)view.findViewById(R.id.exLv_instoreroom);
        sharedPreferences = getActivity().getSharedPreferences("configuration",
                Context.MODE_PRIVATE);
        this.uid = sharedPreferences.getInt("user_id", -1);
        this.key = sharedPreferences.getString("key", null);
        goodsOrderPresenter = new GoodsOrderPresenter(this);

        // Stays null when the host is another activity, so the badge update in onResult is
        // skipped.
        orderActivity = getActivity() instanceof OrderActivity ? (OrderActivity) getActivity() : null;
        expandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupData = new ArrayList<>();
        // The adapter shares the groupData list instance, so onResult only has to mutate it and
        // call notifyDataSetChanged.
        myAdapter = new ShopOrderEListAdapter(getActivity(), groupData);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        page = 1;
        expandList.setRefreshProgressStyle(22);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "到底啦", "网络不给力啊，点击再试一次吧");
        expandList.refresh();
        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmItemClickListener(onItemClickListener);
        isRefresh = true;
        // The first page is loaded here with isRefresh true, so its result replaces anything
        // already in groupData.
        initDate();

        return view;
    }

    /**
     * Message 1, posted from onActivityResult, simply reloads the current page.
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

    ShopOrderEListAdapter.OnRecyclerViewItemClickListener onItemClickListener = new ShopOrderEListAdapter.OnRecyclerViewItemClickListener() {


        @Override
        public void onTitleClick(OrderTitle orderTitle) {

            int id = orderTitle.getId();
            Activity activity = getActivity();
            Intent intent = new Intent(activity, OrderDetailsActivity.class);
            intent.putExtra("id",id);
            // Opening details for a result lets onActivityResult reload the list from page 1 when
            // the details screen returns RESULT_OK.
            startActivityForResult(intent,TO_DETAILS_CODE);

        }


        @Override
        public void onOrderClick(Order order) {

            Activity activity = getActivity();
            Intent intent = new Intent(activity, OrderDetailsActivity.class);
            intent.putExtra("id",order.getId());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override
        public void onButtonOneClick(List<OrderButtom> orderButtom,Order order) {

            // Only the first OrderButtom group is used; the size checks keep an empty group or
            // button list from reaching detalButton.
            if (orderButtom.size() > 0){
                if (orderButtom.get(0).getButtom().size() > 0){
                    detalButton(orderButtom.get(0).getButtom(), 0,order);
                }
            }
        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> orderButtom,Order order) {
            if (orderButtom.size() > 0){
                if (orderButtom.get(0).getButtom().size() > 1){
                    detalButton(orderButtom.get(0).getButtom(), 1,order);
                }
            }
        }

        @Override
        public void onButtonThreeClick(List<OrderButtom> orderButtom,Order order) {
            if (orderButtom.size() > 0){
                if (orderButtom.get(0).getButtom().size() > 0){
                    // Checking for at least one button is enough here because detalButton maps
                    // index 2 back to button 0 and marks the call for printing.
                    detalButton(orderButtom.get(0).getButtom(), 2,order);
                }
            }
        }
    };

    //    根据订单的状态处理按钮操作
    public void detalButton(List<OrderButtom.buttom> buttom, int i, Order order){
        // Index 2 means "print": it reuses the first button's URL and only extracts the order id.
        String print = "no";
        if (i == 2){
            print = "print";
            i=0;
        }

        final String url = buttom.get(i).getUrl();
        final  String name = buttom.get(i).getName();
        buttom.get(i).getName();
        int id = buttom.get(i).getId();
        Log.e("fuck",buttom.toString());
        if (id != 6 && id != 7){
            String order_id = "";
            try {
                // For a URL such as "/x/order_id/123/status/2.html", splitting on "order_id/"
                // leaves "123/status/2.html" and splitting on "/status/" leaves "123"; for
                // "/x/order_id/123.html" the ".html" suffix is cut, also giving "123".
                String[] orderlist = url.split("order_id/");
                String statusWithLast = orderlist[1];
                String[] split = statusWithLast.split("/status/");
                order_id = split[0];
                if (split[0].endsWith(".html")){
                    int i1 = split[0].length();
                    order_id = split[0].substring(0,i1-5);
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "抱歉，遇到了一个错误，请与开发人员联系", Toast.LENGTH_SHORT).show();
                return;
            }
            if (print.equals("print")){
                PrintUtils.print(getActivity(),order_id,getUid(), getKey());
            } else {

            String temp = url;
            if (url.endsWith(".html")) {
                int length = url.length();
                temp = url.substring(0, length - 5);
            }
            final String urls = "https://www.shop-api.example" + temp;

            final AlertDialog dialog = new AlertDialog(getActivity()).builder();

                    Utils.onPause(name);
            // Order confirmation runs without a confirm dialog and passes the parsed id so setData
            // prints the order after a success.
            if (name.contains("确认订单")){

                setData(urls,dialog,order_id);
            }else {
                dialog.setTitle("提示");
                dialog.setMsg("亲~是否"+name+"？");
                // 点击确定的时候
                dialog.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Other actions pass a null id, so a success reloads the list but prints
                        // nothing.
                        setData(urls,dialog,null);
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

        } }else {
            // Button ids 6 and 7 go to the refund endpoint instead of the button's URL; id 6 sends
            // status "1" and id 7 sends "2".
            GetRequest request = OkGo.get("https://www.shop-api.example/index.php/App/Member/isAgreeRefund")
                    .params("user_id", getUid(), new boolean[0]).params("key", getKey(), new boolean[0])
                    .params("order_id", buttom.get(i).getOrder_id(), new boolean[0])
                    .params("status", id == 6 ? "1" : "2", new boolean[0]);
            request.execute(new StringDialogCallback(getActivity()) {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status1 = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        // optInt returns 0 for a missing status, so a reply without it is shown as
                        // a message rather than reloading.
                        if (status1 == 0) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } else {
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
        }
    }

    /**
     * Calls an order action URL with the user id and key; a reply with status 1 dismisses the
     * dialog, forces a list refresh and prints when order_id is non-null, status -1 sends the user
     * to log in again, and any other status shows the server message.
     */
    private void setData(String urls, final AlertDialog dialog, final String order_id) {
        GetRequest request = OkGo.get(urls)
                .params("user_id", getUid(), new boolean[0])
                .params("key", getKey(), new boolean[0]);
        request.execute(new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status2 = jsonObject.optInt("status");
                    String message = jsonObject.optString("message");
                    if (status2 == 1) {
                        if (dialog != null){
                            dialog.dismiss();
                        }
                        isSelfRefresh =true;
                        expandList.forceToRefresh();
                        if (order_id != null){
                            PrintUtils.print(getActivity(),order_id,getUid(), getKey());
                        }
                    } else if (-1 == status2) {
                        AppUtils.reLogin(getActivity());
                    } else {
                        WinToast.toast(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    WinToast.toast(getActivity(), "抱歉，服务器繁忙");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                WinToast.toast(getActivity(),
                        "网络请求失败，请检查网络链接");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private List<HuoDongBean> huodongList = new ArrayList<>();
    private List<PrintGoodsBean> goodsList = new ArrayList<>();
    private PrintBean printBean = new PrintBean();

    /**
     * Loads the page held in the page field; callers set page and isRefresh first to decide
     * whether onResult replaces or appends.
     */
    private void initDate() {
        goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), getPage(), null, null,TimeUtils.getTime());
    }




    /**
     * 下拉刷新的监听
     **/
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Both branches restart at page 1, and isRefresh makes the result replace the whole
            // list.
            isRefresh = true;
            if (isSelfRefresh){
                page = 1;
                initDate();
            }else {
                page = 1;
                initDate();
            }

        }
    };


    /**
     * 加载更多的监听
     **/
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page is incremented before the request, so getPage and onResult see the new page
            // number.
            if (isloadmore) {
                page++;
                isloadmore = false;
                goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), page, null, null,TimeUtils.getTime());
            } else {
                // Reached when the last result was empty or the previous load-more has not
                // delivered a non-empty result yet.
                expandList.setNoMore(true);
            }
        }
    };

    @Override
    public int getUid() {
        return this.uid;
    }

    @Override
    public String getKey() {
        return this.key;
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
     * The status, pay and shop-status filters all send the fixed value 100 on every request.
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
        return this.page;
    }

    private OrderActivity orderActivity;

    @Override
    public void onResult(List<Object> listBeen, List<String> numbers) {
        // page == 1 also clears the list, so a first-page result never stacks on old data even
        // when isRefresh was not set.
        if (isRefresh || page == 1) {
            isRefresh = false;
            groupData.clear();
        }
        // An empty result leaves isloadmore false, which makes the next load-more show the end of
        // the list.
        if (listBeen.size() > 0) {
            isloadmore = true;
            groupData.addAll(listBeen);

        } else {
            // The empty view is shown only when nothing is loaded at all, not when a later page
            // comes back empty.
            if (groupData.size() <= 0) {
                expandList.setEmptyView(mEmptyView);
            }
        }

//        更新数据并刷新
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
        if (orderActivity != null) orderActivity.setBadgeNumber(numbers);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only RESULT_OK results act; cancelled or failed results leave the list as it is.
        if (resultCode == activity.RESULT_OK) {
            if (data != null && requestCode == CHOICE_STAFF){
                int status = data.getIntExtra("status", 0);
                if (status == 1){
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = status;
                    handler.sendMessage(message);
                }
            } else if (requestCode == TO_DETAILS_CODE){
                isRefresh = true;
                page = 1;
                initDate();
            }
        }
    }
    /*
    * 刷新数据，不显示加载进度
    *
    * */
    public void refreshDataWithOutProgress() {
        isRefresh = true;
        page = 1;
        // The presenter is created in onCreateView, so a call made before the view exists does
        // nothing beyond resetting page and isRefresh.
        if(goodsOrderPresenter!=null){
            goodsOrderPresenter.getOrderListWithOutProgress(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), getPage(), null, null,TimeUtils.getTime());
        }
    }


}
