/*
 * Shows the signed-in seller's material orders of list type 0 as a paged list with pull-to-refresh
 * and load-more, and routes each order's buttons to payment, status change or deletion. Every
 * server call goes through MaterialOrderListPresenter, which reads page, type, uid and key back
 * through the IMaterialOrderListView getters and answers through callbacks such as onResult. The
 * listeners and onResult share page, isRefresh and isLoadMore: a refresh resets page to 1 and
 * makes the next reply replace the list, while a load-more advances page only after a non-empty
 * reply. A refresh that arrives while a later page is loading is held back until that page's reply
 * comes in.
 */
package com.branetra.zhwmseller.view.fragment;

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
import com.branetra.zhwmseller.view.material.IMaterialOrderListView;
import com.branetra.zhwmseller.view.material.MOrderListDetailsActivity;
import com.branetra.zhwmseller.view.material.PayActivity;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderAllFragment extends Fragment implements IMaterialOrderListView {
    /**
     * Passed to refreshComplete each time a reply has been applied.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Request code for PayActivity; onActivityResult does not react to it.
     */
    private static final int PAYNOW = 11;
    /**
     * Request code for the details screen; only a RESULT_OK coming back with it reloads the list.
     */
    private static final int TO_DETAILS_CODE = 12;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MaterialOrderAdapter orderAdapter;
    private LRecyclerView recyclerView;
    View view ;
    private int uid;
    private String key;
    private int page =1;
    /**
     * Sent as the list type on every getOrderList call; it is never reassigned, so this list
     * always asks for type 0.
     */
    private int type =0;
    private MaterialOrderListPresenter presenter;
    /**
     * Backing list held by reference by MaterialOrderAdapter; after onCreateView it is only
     * cleared and appended to, never replaced, so the adapter keeps seeing the same object.
     */
    private List<Object> data = new ArrayList<>();
    /**
     * True only after a reply brought at least one order; onLoadMore clears it before asking for
     * the next page, so an empty page leaves it false.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Set while a later-page request is in flight; onResult clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set when a refresh arrives during a load-more; onResult then drops that page's reply and
     * sends the page 1 request instead.
     */
    private boolean isRefreshPending = false;
    private View mEmptyView;
    private SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop,container,false);
        butterknife.ButterKnife.bind(this,view);
        mEmptyView = view.findViewById(R.id.empty_view);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // A missing user id falls back to 0 and a missing key to null; both are sent as they are
        // with every request.
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key",null);
        data = new ArrayList<>();
        presenter = new MaterialOrderListPresenter(this);
        recyclerView = (LRecyclerView)view.findViewById(R.id.exLv_instoreroom);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list object that onResult fills, so notifyDataSetChanged is
        // enough to show new data.
        orderAdapter = new MaterialOrderAdapter(getActivity(),data);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        page=1;
        // Set before the first request so its reply replaces, rather than appends to, data.
        isRefresh= true;
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black ,R.color.background);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black , android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底啦", "网络不给力啊，点击再试一次吧");
        recyclerView.refresh();
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        orderAdapter.setmItemClickListener(onItemClickListener);
        initData();
        return  view;
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // page is reset even when the request is deferred, so the deferred initData call in
            // onResult asks for page 1.
            page = 1;
            isRefresh = true;
            // A later page still on its way is awaited first, and the refresh request follows it.
            if (isLoadingMore){
                isRefreshPending = true;
                return;
            }
            initData();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: page 1 returns orders, so isLoadMore is true; the next load-more asks for
            // page 2 and clears the flag; if page 2 comes back empty the flag stays false and the
            // following load-more shows the end footer instead of asking for page 3.
            if (isLoadMore){
                isLoadMore = false;
                page++;
                isLoadingMore = true;
                initData();
            }else{
                recyclerView.setNoMore(true);
            }
        }
    };

    MaterialOrderAdapter.OnItemClickListener onItemClickListener = new MaterialOrderAdapter.OnItemClickListener() {
        @Override
        public void onTitleClick(ListTitle listTitle) {
            Intent intent = new Intent(getActivity(),MOrderListDetailsActivity.class);
            intent.putExtra("order_id",listTitle.getOrder_id());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override
        public void onOrderClick(ListOrder listOrder) {
            Intent intent = new Intent(getActivity(),MOrderListDetailsActivity.class);
            intent.putExtra("order_id",listOrder.getOrder_id());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override
        public void onButtonOneClick(ListBtn listBtn) {
            String order_status = listBtn.getStatus();
            String order_id  = listBtn.getOrder_id();
            // Status 0 leads to payment, 1 sends new status "2", 3 deletes, and any other value
            // does nothing. The status must not be null, since equals is called on it.
            if (order_status.equals("0")){//立即支付
                getPayNow(order_id);
            }else if (order_status.equals("1")){//取消订单
                String cancel_order = "2";
                changeOrderStatus(order_id,cancel_order);
            }else if (order_status.equals("3")){//删除订单
                deleteOrder(order_id);
            }
        }

        @Override
        public void onButtonTwoClick(ListBtn listBtn) {
            String order_status = listBtn.getStatus();
            String order_id  = listBtn.getOrder_id();
            // On the second button, status 0 sends new status "3", a different value from the one
            // the first button sends for status 1.
            if (order_status.equals("0")){//取消订单
                String cancel_order = "3";
                changeOrderStatus(order_id,cancel_order);
            }
        }
    };
    //立即支付
    private void getPayNow(String order_id) {
        presenter.payNowInfo(getActivity(),getUid(),getKey(),order_id);
    }
    //删除订单
    private void deleteOrder(String order_id) {
        // Null or empty ids are dropped without a request.
        if (order_id != null && !order_id.equals("")){
            presenter.deleteOrder(getActivity(),getUid(),getKey(),order_id);
        }
    }
    //取消订单
    private void changeOrderStatus(String order_id, String status) {
        presenter.onChangeOrderStatus(getActivity(),getUid(),getKey(),order_id,status);
    }

    /**
     * Reads page and type at call time, so callers set page and isRefresh before calling it.
     */
    private void initData(){presenter.getOrderList(getActivity(),getUid(),getKey(),getPages(),getTypes());}
    @Override
    public int getPages() {
        return page;
    }

    @Override
    public int getTypes() {
        return type;
    }


    @Override
    public void changeOrderStatus(int code) {
        // Only code 1 triggers a reload; isRefresh makes the reply replace the current list.
        if(code==1){
            isRefresh = true;
            recyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDeleteOrder(int status, String order_id) {
        if (status == 1){
            isRefresh = true;
            page = 1;
            recyclerView.forceToRefresh();
        }
    }
    @Override
    public void onPayNow(ChoicePaymentBean.DataBean data) {
        // Opens PayActivity only when the reply has at least one payment choice; the whole
        // DataBean travels as a Serializable extra under "payment". getPayment must not return
        // null here.
        if (data!=null &&data.getPayment().size()>0){
            Intent intent_payment = new Intent(getActivity(),PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("payment",data);
            intent_payment.putExtras(bundle);
            startActivityForResult(intent_payment,PAYNOW);
        }
    }
    @Override
    public void onResult(List<Object> orderList,String total,String pay) {
        // This reply belongs to a load-more that a refresh overtook: its page is discarded and the
        // page 1 request goes out now. isRefresh is still true, so the reply to that request
        // clears the list.
        if (isLoadingMore){
            isLoadingMore = false;
            if (isRefreshPending){
                isRefreshPending = false;
                initData();
                return;
            }
        }
        if (isRefresh ){
            data.clear();
            isRefresh = false;
        }
        // An empty reply adds nothing and leaves isLoadMore as it was; the empty view is handed to
        // the list instead.
        if (orderList!=null &&orderList.size()>0){
            isLoadMore = true;
            data.addAll(orderList);
        }else{

            recyclerView.setEmptyView(mEmptyView);
        }
        recyclerView.refreshComplete(REQUEST_COUNT);
        notifyDataSetChanged();
    }


    private void notifyDataSetChanged() {
        orderAdapter.notifyDataSetChanged();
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
        // Results for PAYNOW or any code other than RESULT_OK leave the list as it is.
        if(resultCode== Activity.RESULT_OK && requestCode== TO_DETAILS_CODE){
            isRefresh = true;
            recyclerView.forceToRefresh();
        }
    }
}
