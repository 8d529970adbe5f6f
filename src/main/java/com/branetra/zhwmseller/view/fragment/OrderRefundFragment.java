/*
 * Shows refund orders in a pull-to-refresh, paged list and acts on each order's buttons. initData
 * and onLoadMore ask GoodsOrderPresenter for a page, using the fixed filters from getStatus,
 * getIsPay and getShopStaus. The presenter answers through onResult, which either replaces or
 * extends groupData depending on isRefresh. Button taps go through detalButton: ids 6 and 7 post
 * an agree or refuse decision to isAgreeRefund, and other buttons either print or run the button's
 * url after a confirmation dialog. Success on these paths, or returning from the details screen
 * with RESULT_OK, reloads the first page.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundFragment extends Fragment implements IGoodsOrderListView {


    /**
     * Holds the "configuration" preferences, read once in onCreateView for user_id and key.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Is -1 when no user_id is stored, and is sent as-is with every request.
     */
    private int uid;
    private String key;
    GoodsOrderPresenter goodsOrderPresenter;
    private LRecyclerView expandList;
    /**
     * Owned by this fragment and passed by reference to the adapter. onResult changes it in place,
     * so assigning a new list would leave the adapter showing the old one.
     */
    private List<Object> groupData;
    private ShopOrderEListAdapter myAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set before any first-page load so the next onResult clears groupData before adding the new
     * items. onResult resets it to false.
     */
    private boolean isRefresh = false;
    /**
     * Set after a dialog action succeeds. onRefresh takes the same steps either way, and nothing
     * resets this flag.
     */
    private boolean isSelfRefresh = false;
    /**
     * Pages are 1-based. Refreshes reset this to 1, and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Set by each non-empty onResult and cleared by onLoadMore, so only one further page is
     * requested per non-empty result.
     */
    private boolean isloadmore = false;
    private int status;
    private View mEmptyView;
    View view;
    /**
     * A RESULT_OK result with this request code and an extra status of 1 reloads the list through
     * the handler.
     */
    private static final int CHOICE_STAFF = 126;
    /**
     * Message 1 reloads the current page without setting isRefresh or page, so onResult appends
     * the page to groupData rather than replacing it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initData();
                    break;
            }
        }
    };

    /**
     * A RESULT_OK return with this code forces a full refresh in onActivityResult.
     */
    private static final int TO_DETAILS_CODE = 22;
    /**
     * 点击监听器
     */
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
            if (buttom.size() > 0) {
                if (buttom.get(0).getButtom().size() > 0) {
                    detalButton(buttom.get(0).getButtom(), 0,order);
                }
            }
        }

        @Override
        public void onButtonTwoClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0) {
                // The second button needs at least two entries, because detalButton reads index 1.
                if (buttom.get(0).getButtom().size() > 1) {
                    detalButton(buttom.get(0).getButtom(), 1,order);
                }
            }
        }

        @Override
        public void onButtonThreeClick(List<OrderButtom> buttom, Order order) {
            if (buttom.size() > 0) {
                // Checking size > 0 is enough for the third button, because detalButton maps index
                // 2 back to index 0.
                if (buttom.get(0).getButtom().size() > 0) {
                    detalButton(buttom.get(0).getButtom(), 2,order);
                }
            }

        }
    };

    private OrderActivity orderActivity;
    private List<HuoDongBean> huodongList = new ArrayList<>();
    private List<PrintGoodsBean> goodsList = new ArrayList<>();
    private PrintBean printBean = new PrintBean();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop, container, false);
        expandList = (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);
        // Mode MODE_PRIVATE keeps the preferences file private to this app.
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        goodsOrderPresenter = new GoodsOrderPresenter(this);
        // Makes the first onResult replace the list starting from page 1.
        isRefresh = true;
        page = 1;
        expandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupData = new ArrayList<>();
        myAdapter = new ShopOrderEListAdapter(getActivity(), groupData);
        mEmptyView = view.findViewById(R.id.empty_view);

        // Wraps myAdapter so LRecyclerView can add its refresh header and load-more footer.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);

        expandList.setAdapter(mLRecyclerViewAdapter);

        // 刷新和加载更多的进度样式
        expandList.setRefreshProgressStyle(22);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "到底啦", "网络不给力啊，点击再试一次吧");
        expandList.refresh();

        // The listeners are attached after refresh() is called.
        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);

        myAdapter.setmItemClickListener(onItemClickListener);

        // Loads page 1 directly. orderActivity is assigned only after this call, and onResult uses
        // it to set badge numbers.
        initData();
        // Throws ClassCastException if the host is not an OrderActivity.
        orderActivity = (OrderActivity) getActivity();
        return view;
    }

    /**
     * 处理订单按钮点击；id为6或7时同意或拒绝退款，第三个按钮用于打印
     */
    public void detalButton(final List<OrderButtom.buttom> buttoms, int i, final Order order) {
        // Stays "no" unless the third button was tapped.
        String tag = "no";
        //最后一个按钮统一对应打印
        if (i == 2) {
            tag = "print";

            i = 0;
        }

        final String url = buttoms.get(i).getUrl();
        buttoms.get(i).getName();
        String msg = buttoms.get(i).getName();
        int id = buttoms.get(i).getId();

        Log.e("fuck",buttoms.toString());
        // Ids 6 and 7 take the refund-decision branch. Every other id needs an order id parsed
        // from the url.
        if (id!=6 && id!=7){
            String order_id = "";
            try {
                // Example: "/x/order_id/123/status/2.html" splits to "123/status/2.html" and then
                // to "123". "/x/order_id/123.html" has no "/status/", so it gives "123.html",
                // which the next step trims by 5 characters to "123". A url without "order_id/"
                // throws on index 1 and ends in the toast.
                order_id = url.split("order_id/")[1].split("/status/")[0];

                if (url.split("order_id/")[1].split("/status/")[0].endsWith(".html")) {
                    order_id = url.split("order_id/")[1].split("/status/")[0].substring(0, url.split("order_id/")[1].split("/status/")[0].length() - 5);
                }
            }catch (Exception e){
                Toast.makeText(getActivity(), "抱歉，遇到了一个错误，请与开发人员联系", Toast.LENGTH_SHORT).show();
                return;
            }

            if (tag.equals("print")) {
                // Printing uses the parsed order id together with the stored uid and key.
                PrintUtils.print(getActivity(), order_id,getUid(),getKey());
            } else {
                String url2=url;
                // Removes a trailing ".html" before the path is appended to the host, for example
                // "/a/b.html" becomes "/a/b".
                if (url2.endsWith(".html")) {
                    url2 = url2.substring(0, url2.length() - 5);
                }
                final String urls = "https://www.ordersvc.example" + url2;
                final AlertDialog dialog = new AlertDialog(getActivity()).builder();

                Utils.onPause(msg);
                // The confirmation text is built from the button's name. The request is sent only
                // from the positive button.
                dialog.setTitle("提示").setMsg("亲~是否" + msg + "？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends user_id and key as query parameters. The order is
                                // identified only by the url path.
                                OkGo.<String>get(urls).params("user_id", getUid()).params("key", getKey()).execute(new StringDialogCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            int status = jsonObject.optInt("status");
                                            String msg = jsonObject.optString("message");
                                            // A status of 1 closes the dialog and asks the list to
                                            // refresh.
                                            if (status == 1) {
                                                dialog.dismiss();


                                                isSelfRefresh = true;
                                                expandList.forceToRefresh();
                                            } else if (-1 == status) {

                                                // A status of -1 sends the user through
                                                // AppUtils.reLogin. Any other status shows the
                                                // server message.
                                                AppUtils.reLogin(OrderRefundFragment.this.getActivity());
                                            } else {
                                                WinToast.toast(OrderRefundFragment.this.getActivity(), msg);
                                            }


                                        } catch (JSONException e) {
                                            // A body that is not valid JSON only shows a generic
                                            // busy message.
                                            e.printStackTrace();
                                            Toast.makeText(getActivity(), "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.show();


            }
        } else {
            // Sends status "1" for id 6 and "2" for id 7. The order id comes from the button
            // entry, not from the url.
            OkGo.<String>get("https://www.ordersvc.example/index.php/App/Member/isAgreeRefund").params("user_id", getUid()).params("key", getKey()).params("order_id", buttoms.get(i).getOrder_id()).params("status", id == 6 ? "1" : "2").execute(new StringDialogCallback(getActivity()) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        // Only status 0 counts as failure. Any other status reloads page 1 with
                        // isRefresh set, so the list is replaced.
                        if (status == 0) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        } else {
                            isRefresh = true;
                            page = 1;
                            initData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Calls super first so StringDialogCallback can run its own error handling
                    // before the toast.
                    super.onError(call, response, e);
                    Toast.makeText(getActivity(), "抱歉，服务器繁忙", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 下拉刷新监听
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Both branches reset to page 1 and reload. Marking isRefresh makes onResult clear the
            // old rows.
            isRefresh = true;
            if (isSelfRefresh) {
                page = 1;
                initData();
            } else {
                page = 1;
                initData();
            }
        }
    };

    /**
     * 分页监听
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the next page only when the last result had items. Otherwise it tells the
            // list that there is nothing more to load.
            if (isloadmore) {
                page++;
                isloadmore = false;
                goodsOrderPresenter.getOrderList(getActivity(), getUid(), getKey(), getStatus(), getIsPay(), getShopStaus(), page, null, null, TimeUtils.getTime());
            } else {
                expandList.setNoMore(true);
            }
        }
    };

    private void initData() {
        // Uses the current page value, so the caller must set page (and isRefresh for a
        // replacement) before calling.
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
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> data) {

    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean data) {

    }

    @Override
    public void checkOrderSuccess() {

    }

    /**
     * The filters 0, 1 and 11 returned by these getters are fixed values passed to the presenter
     * on every request.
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
        return 11;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onResult(List<Object> orderContent, List<String> numbers) {
        // A refresh clears groupData only at this point, so the previous rows stay visible until
        // new data arrives.
        if (isRefresh) {
            isRefresh = false;
            groupData.clear();

        }

        // An empty page leaves isloadmore false and shows the empty view. The next load-more then
        // marks the list as finished.
        if (orderContent.size() > 0) {
            isloadmore = true;
            groupData.addAll(orderContent);
        } else {
            // 没有数据的时候显示空视图
            expandList.setEmptyView(mEmptyView);
        }

        // 数据更新后，需要调用此方法结束刷新
        expandList.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
        // Passes the numbers from the presenter to the host activity's badges on every result.
        orderActivity.setBadgeNumber(numbers);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity context = getActivity();
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == CHOICE_STAFF) {

                // A missing status extra defaults to 0, which does not trigger a reload.
                int status = data.getIntExtra("status", 0);
                if (status == 1) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = status;
                    handler.sendMessage(message);
                }
            } else if (requestCode == TO_DETAILS_CODE) {
                // Sets isRefresh so the refresh that follows replaces the list rather than
                // appending to it.
                isRefresh = true;
                expandList.forceToRefresh();
            }
        }
    }
}
