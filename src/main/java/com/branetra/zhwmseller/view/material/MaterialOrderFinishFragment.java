/*
 * Shows a paged list of material orders, always requesting type 3, and lets the user act on each
 * order. onCreateView reads the stored user id and key, sets up the pull-to-refresh list and asks
 * MaterialOrderListPresenter for page 1, and onResult receives each page. The isRefresh flag tells
 * onResult to clear the list before adding to it. The isLoadMore flag records whether the last
 * page held items, so that scrolling can request the next one. Order buttons call the presenter to
 * pay, change a status or delete, and the replies, or a result from the details screen, reload the
 * list.
 */
package com.branetra.zhwmseller.view.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.MaterialOrderAdapter;
import com.branetra.zhwmseller.entity.ChoicePaymentBean;
import com.branetra.zhwmseller.entity.ListBtn;
import com.branetra.zhwmseller.entity.ListOrder;
import com.branetra.zhwmseller.entity.ListTitle;
import com.branetra.zhwmseller.presenter.material.MaterialOrderListPresenter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderFinishFragment extends Fragment implements IMaterialOrderListView {
    /**
     * Passed to refreshComplete after every response.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Request code for PayActivity; onActivityResult never checks it.
     */
    private static final int PAYNOW = 11;
    private static final int TO_DETAILS_CODE = 15;
    private MaterialOrderAdapter orderAdapter;
    private MaterialOrderListPresenter presenter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView recyclerView;
    View view;
    private int uid;
    private String key;
    private int page = 1;
    /**
     * Never changed here; sent as the list type on every request through getTypes.
     */
    private int type = 3;
    private SharedPreferences sharedPreferences;
    private View mEmptyView;
    /**
     * Entries shown by orderAdapter; onResult clears and refills this same list in place.
     */
    private List<Object> data = new ArrayList<>();
    /**
     * Set true when a response has items and cleared when a load-more request starts, so at most
     * one next-page request is sent per non-empty response.
     */
    private boolean isLoadMore = false;
    /**
     * Marks that the next onResult replaces the list instead of appending to it.
     */
    private boolean isRefresh = false;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop, container, false);
        ButterKnife.bind(this, view);
        mEmptyView = view.findViewById(R.id.empty_view);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        // A fresh list each time the view is created, so the new adapter starts empty.
        data = new ArrayList<>();
        page = 1;
        isRefresh = true;
        presenter = new MaterialOrderListPresenter(this);
        recyclerView = (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new MaterialOrderAdapter(getActivity(), data);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        recyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d",
        "\u5230\u5e95\u5566",
        "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        recyclerView.refresh();
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        orderAdapter.setmItemClickListener(onItemClickListener);
        // Requests page 1 directly, after the listeners are in place.
        initData();
        return view;
    }

    @Override public int getPages() {
        return page;
    }

    @Override public int getTypes() {
        return type;
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override public void onRefresh() {
            // Pull-to-refresh restarts at page 1 and flags the next result to replace the list.
            page = 1;
            isRefresh = true;
            initData();
        }
    };

    private void initData() {
        presenter.getOrderList(getActivity(), getUid(), getKey(), getPages(), getTypes());
    }

    @Override public void changeOrderStatus(int status) {
        // Only status 1 triggers a reload. Unlike onDeleteOrder, page is not reset here.
        if (status == 1) {
            isRefresh = true;
            recyclerView.forceToRefresh();
        }
    }

    @Override public void onDeleteOrder(int status, String order_id) {
        if (status == 1) {
            isRefresh = true;
            page = 1;
            recyclerView.forceToRefresh();
        }
    }

    @Override public void onPayNow(ChoicePaymentBean.DataBean data) {
        if (data != null) {
            // Opens PayActivity only when at least one payment entry exists; the whole data object
            // travels under "payment".
            if (data.getPayment().size()>0){
                Intent intent = new Intent(getActivity(), PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("payment", data);
                intent.putExtras(bundle);
                startActivityForResult(intent,PAYNOW);
            }
        }
    }

    private void getPayNow(String order_id) {
        presenter.payNowInfo(getActivity(), getUid(), getKey(), order_id);
    }

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {

        @Override public void onLoadMore() {
            // Example: page 1 returns items, so isLoadMore is true. The next load-more sets it
            // false and requests page 2. If page 2 is empty, it stays false and the following
            // load-more marks the list as having no more.
            if (isLoadMore) {
                isLoadMore = false;
                page++;
                initData();
            } else {
                recyclerView.setNoMore(true);
            }
        }
    };

    @Override
    public void onResult(List<Object> orderContent, String toPayNum, String shippingNum) {
        // The list is cleared here, not when the request is sent, so old items stay visible until
        // the new page arrives.
        if (isRefresh) {
            data.clear();
            isRefresh = false;
        }
        if (orderContent != null && orderContent.size() > 0) {
            isLoadMore = true;
            data.addAll(orderContent);
        } else {
            // Any null or empty response sets the empty view, including an empty later page.
            recyclerView.setEmptyView(mEmptyView);
        }
        // Ends the refresh or load-more indicator whether or not items arrived.
        recyclerView.refreshComplete(REQUEST_COUNT);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        orderAdapter.notifyDataSetChanged();
    }

    @Override public int getUid() {
        return uid;
    }

    @Override public String getKey() {
        return key;
    }

    MaterialOrderAdapter.OnItemClickListener onItemClickListener = new MaterialOrderAdapter.OnItemClickListener() {
        // The title and the order row both open MOrderListDetailsActivity for the order's id; a
        // RESULT_OK on return reloads the list.
        @Override public void onTitleClick(ListTitle title) {
            Intent intent=new Intent(getActivity(),MOrderListDetailsActivity.class);
            intent.putExtra("order_id",title.getOrder_id());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override public void onOrderClick(ListOrder order) {
            Intent intent=new Intent(getActivity(),MOrderListDetailsActivity.class);
            intent.putExtra("order_id",order.getOrder_id());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override public void onButtonOneClick(ListBtn btn) {
            // Button one depends on the button's status: "0" requests payment info, "1" sets order
            // status "2" and "3" deletes the order; other values do nothing. equals is called on
            // status, so it must not be null.
            String status = btn.getStatus();
            String order_id = btn.getOrder_id();
            if (status.equals("0")) {
                getPayNow(order_id);
            } else if (status.equals("1")) {
                String order_status = "2";
                changeOrderStatus(order_id, order_status);
            } else if (status.equals("3")) {
                deleteOrder(order_id);
            }
        }

        @Override public void onButtonTwoClick(ListBtn btn) {
            String status = btn.getStatus();
            String order_id = btn.getOrder_id();
            // Button two acts only for status "0", and then sets order status "3".
            if (status.equals("0")) {
                String order_status = "3";
                changeOrderStatus(order_id, order_status);
            }
        }
    };

    private void deleteOrder(String order_id) {
        // Null or empty ids are never sent to the presenter.
        if (order_id != null && !order_id.equals("")) {
            presenter.deleteOrder(getActivity(), getUid(), getKey(), order_id);
        }
    }

    /**
     * Separate from the changeOrderStatus(int) callback: this overload sends the request, and the
     * callback handles the reply.
     */
    private void changeOrderStatus(String order_id, String status) {
        presenter.onChangeOrderStatus(getActivity(), getUid(), getKey(), order_id, status);
    }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK coming back from the details screen reloads the list from here.
        if (resultCode == Activity.RESULT_OK&&requestCode==TO_DETAILS_CODE) {
            isRefresh = true;
            recyclerView.forceToRefresh();
        }
    }
}
