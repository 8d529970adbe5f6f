/*
 * Shows a paged, pull-to-refresh list of material orders of type 2, requested through the
 * presenter with the user id and key read from the "configuration" preferences. A refresh sets
 * page to 1 and raises isRefresh, so the next onResult clears the list before it appends rows.
 * Load-more only moves to the next page when the previous result returned rows. Item and button
 * clicks open order details, ask for payment info, change an order's status or delete an order.
 * The presenter reports back through changeOrderStatus, onDeleteOrder, onPayNow and onResult, and
 * a success reloads the list.
 */
package com.branetra.zhwmseller.view.fragment;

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
import com.branetra.zhwmseller.view.material.MaterialOrderActivity;
import com.branetra.zhwmseller.view.material.PayActivity;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderSendFragment extends Fragment implements IMaterialOrderListView{

    View view;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LRecyclerView recyclerView;
    /**
     * Passed to refreshComplete after every result as the page size for the list's loading footer.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Starts at 1, goes up by one on each accepted load-more, and goes back to 1 on
     * pull-to-refresh or a successful delete.
     */
    private int page = 1;
    /**
     * Sent unchanged with every list request through getTypes; nothing in this class changes it.
     */
    private int type = 2;
    /**
     * The same list instance is given to the adapter, so onResult must clear and fill it in place
     * rather than replace it.
     */
    private List<Object> data = new ArrayList<Object>();
    /**
     * Set true only by a result that has rows, and the next load-more resets it to false. Example:
     * page 1 returns 10 rows and sets it true; load-more clears it and asks for page 2; page 2
     * returns nothing, so it stays false and the next load-more calls setNoMore(true).
     */
    private boolean isLoadMore=false;
    /**
     * When true, the next onResult empties data before adding rows, so a refresh replaces the list
     * instead of growing it.
     */
    private boolean isRefresh=false;
    private MaterialOrderAdapter orderAdapter;
    private MaterialOrderListPresenter presenter;
    private int uid;
    private String key;
    private SharedPreferences sharedPreferences;
    private MaterialOrderActivity orderActivity;
    private View mEmptyView;
    /**
     * Request codes for started activities; onActivityResult only handles TO_DETAILS_CODE, so
     * results tagged PAYNOW cause no reload.
     */
    private static final int PAYNOW=11;
    private static final int TO_DETAILS_CODE =14;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_shop,container,false);
        ButterKnife.bind(this,view);
        // The cast requires the host activity to be a MaterialOrderActivity, which onResult uses
        // to update the badge counts.
        orderActivity= (MaterialOrderActivity) getActivity();
        mEmptyView=view.findViewById(R.id.empty_view);
        sharedPreferences= getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // A missing user id becomes 0 and a missing key becomes null; both are sent as they are
        // with every presenter call.
        uid=sharedPreferences.getInt("user_id",0);
        key=sharedPreferences.getString("key",null);
        data=new ArrayList<Object>();
        page=1;
        // Set before the first request so that its result replaces the empty list.
        isRefresh=true;
        presenter=new MaterialOrderListPresenter(this);
        recyclerView= (LRecyclerView) view.findViewById(R.id.exLv_instoreroom);//获取列表对象
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter=new MaterialOrderAdapter(getActivity(),data);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(23); //设置头部加载动画
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);//设置footerview上加载动画
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black,R.color.background);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black,android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中","到底啦","网络不给力啊，点击再试一次吧");
        recyclerView.refresh();
        recyclerView.setOnRefreshListener(onRefreshListener);//刷新监听
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);//加载监听
        orderAdapter.setmItemClickListener(onItemClickListener);//item点击
        // Sends the first request for page 1 directly.
        initData();
        return view;
    }
    OnRefreshListener onRefreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh() {
            page=1;
            isRefresh=true;
            initData();
        }
    };

    OnLoadMoreListener onLoadMoreListener=new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if(isLoadMore) {
                isLoadMore = false;
                page += 1;
                initData();
            }else {
                recyclerView.setNoMore(true);
            }
        }
    };

    MaterialOrderAdapter.OnItemClickListener onItemClickListener=new MaterialOrderAdapter.OnItemClickListener() {
        @Override
        public void onTitleClick(ListTitle title) {
            Intent intent=new Intent(getActivity(), MOrderListDetailsActivity.class);
            intent.putExtra("order_id",title.getOrder_id());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        @Override
        public void onOrderClick(ListOrder order) {
            Intent intent=new Intent(getActivity(), MOrderListDetailsActivity.class);
            intent.putExtra("order_id",order.getOrder_id());
            startActivityForResult(intent,TO_DETAILS_CODE);
        }

        // Chooses the action from the button's status string: "0" asks for payment info, "1"
        // changes the order to status "2", and "3" deletes it. Any other status does nothing.
        @Override
        public void onButtonOneClick(ListBtn btn) {
            String status=btn.getStatus();
            String order_id=btn.getOrder_id();
            if(status.equals("0")){
                getPayNow(order_id);
            }else if(status.equals("1")){
                String order_status="2";
                changeOrderStatus(order_id,order_status);
            }else if(status.equals("3")){
                deleteOrder(order_id);
            }
        }

        // The second button only acts when the status is "0", and it changes the order to status
        // "3".
        @Override
        public void onButtonTwoClick(ListBtn btn) {
            String status=btn.getStatus();
            String order_id=btn.getOrder_id();
            if(status.equals("0")){
                String order_status="3";
                changeOrderStatus(order_id,order_status);
            }
        }
    };

    private void getPayNow(String order_id) {
        presenter.payNowInfo(getActivity(),getUid(),getKey(),order_id);
    }

    private void deleteOrder(String order_id) {
        // A null or empty order id returns before any request is made.
        if(order_id==null||order_id.equals("")){
            return;
        }
        presenter.deleteOrder(getActivity(),getUid(),getKey(),order_id);
    }

    private void changeOrderStatus(String order_id,String status) {
        presenter.onChangeOrderStatus(getActivity(),getUid(),getKey(),order_id,status);
    }

    private void initData() {
        presenter.getOrderList(getActivity(),getUid(),getKey(),getPages(),getTypes());
    }

    @Override
    public int getPages() {
        return page;
    }

    @Override
    public int getTypes() {
        return type;
    }

    @Override
    public void changeOrderStatus(int status) {
        // Only a status of 1 from the presenter reloads the list. isRefresh is set first so the
        // returned rows replace the current ones; page is left as it is.
        if(status==1){
            isRefresh=true;
            recyclerView.forceToRefresh();
        }
    }

    @Override
    public void onDeleteOrder(int status,String order_id) {
        if(status==1){//删除成功
            isRefresh=true;
            // Page goes back to 1 here as well, so the reload starts from the first page after the
            // deleted order is gone.
            page=1;
            recyclerView.forceToRefresh();
        }
    }

    @Override
    public void onPayNow(ChoicePaymentBean.DataBean payment) {
        // PayActivity opens only when payment data arrived with at least one payment entry;
        // otherwise the click has no visible effect.
        if(payment!=null&&payment.getPayment().size()>0){
            Intent intent=new Intent(getActivity(),PayActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("payment",payment);
            intent.putExtras(bundle);
            startActivityForResult(intent,PAYNOW);
        }
    }

    @Override
    public void onResult(List<Object> orderContent, String toPayNum, String shippingNum) {
        // Badge counts are updated on every result, including an empty one.
        orderActivity.setBadgeNumber(toPayNum,shippingNum);
        if (isRefresh) {
            data.clear();
            isRefresh = false;
        }
        // An empty or null result shows the empty view and leaves isLoadMore as it was, which ends
        // paging on the next load-more.
        if (orderContent!=null&&orderContent.size() > 0) {
            isLoadMore=true;
            data.addAll(orderContent);
        }else {
            recyclerView.setEmptyView(mEmptyView);
        }
        // Ends the header or footer loading state whether or not rows arrived.
        recyclerView.refreshComplete(REQUEST_COUNT);
        notifyDataSetChanged();//适配器刷新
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
        // Only a RESULT_OK return from the details screen reloads the list; cancelled returns and
        // other request codes are ignored.
        if(getActivity().RESULT_OK==resultCode){
            switch (requestCode) {
                case TO_DETAILS_CODE:
                    isRefresh = true;
                    recyclerView.forceToRefresh();
                    break;

            }
        }
    }
}
