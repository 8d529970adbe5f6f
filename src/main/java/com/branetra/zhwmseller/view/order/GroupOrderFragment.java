/*
 * Lists group orders of one status in a pull-to-refresh, load-more list, where each row can open
 * its details or start a scan. Pull refresh resets page to 1 and load-more requests the current
 * page through GoodsOrderPresenter, which answers via setGroupOrderList. That callback clears the
 * adapter on page 1, appends rows and advances page, so each request must be followed by its
 * callback before the next one. Scan results and returns from the details screen come back through
 * onActivityResult, and a successful check reloads from page 1.
 */
package com.branetra.zhwmseller.view.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.GroupOrderAdapter;
import com.branetra.zhwmseller.entity.GroupOrderListBean;
import com.branetra.zhwmseller.entity.GroupOrderetailsBean;
import com.branetra.zhwmseller.presenter.order.GoodsOrderPresenter;
import com.branetra.zhwmseller.view.cancelText.ZXingScanActivity;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class GroupOrderFragment extends BaseFragment implements IGoodsOrderListView {


    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.text_pro)
    TextView textPro;
    @Bind(R.id.empty_view)
    View empty_view;
    /**
     * Status sent with every list request, read once from the fragment arguments.
     */
    int status;
    /**
     * Next page to request; 1 means a fresh load. setGroupOrderList increments it after each
     * response, so load-more asks for the following page.
     */
    private int page = 1;
    private GoodsOrderPresenter presenter;
    private GroupOrderAdapter adapter;

    /**
     * Stores status in the arguments that initData reads back; initData needs these arguments to
     * be present.
     */
    public static GroupOrderFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        GroupOrderFragment fragment = new GroupOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_order;
    }

    @Override
    protected void initData() {
        status = getArguments().getInt("status");
        presenter = new GoodsOrderPresenter(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupOrderAdapter(context);
         // LRecyclerView takes the wrapped adapter, while the rows live in GroupOrderAdapter,
         // which setGroupOrderList clears and fills.
         recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page = 1 assigns the counter and passes 1 in one step, so the request and the
                // later increment agree.
                presenter.getGroupGoodsList(context,status, page = 1);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sends page unchanged because the previous response already advanced it.
                presenter.getGroupGoodsList(context,status, page);
            }
        });
        adapter.setOnHandlerListener(new GroupOrderAdapter.OnHandlerListener() {
            @Override
            public void onClick(GroupOrderListBean.DataBean.ListBean data) {
                Intent intent=new Intent(context,GroupOrderDetailsActivity.class);
                intent.putExtra("id",data.getId());
                // Request code 0 falls into the else branch of onActivityResult, which reloads
                // page 1 when this screen returns RESULT_OK.
                startActivityForResult(intent,0);
            }

            @Override
            public void onScan(GroupOrderListBean.DataBean.ListBean data) {
                // The row's data is not passed on; checkOrder receives only the scanned text.
                Intent in = new Intent(context, ZXingScanActivity.class);
                startActivityForResult(in,101);
            }
        });
        // Starts the first load once all listeners are set, going through the refresh listener
        // above.
        recyclerView.refresh();
    }
    /**
     * Lets the host trigger the same pull-refresh path, which resets page to 1.
     */
    public void onRefresh(){
        recyclerView.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on both hiding and showing, since hidden is not checked.
        recyclerView.refresh();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts: code 101 carries a scan to check, and any other code reloads the
        // list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode==101){
                presenter.checkOrder(context,data.getStringExtra("result"));
            }else {
                presenter.getGroupGoodsList(context,status, page = 1);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view inflated by the base class; onDestroy unbinds them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void setGroupOrderList(List<GroupOrderListBean.DataBean.ListBean> data) {
        // Page 1 replaces the list and later pages append. For example, a first refresh returning
        // 10 rows clears the adapter, adds 10 and sets page to 2, so the next load-more requests
        // page 2.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        // The empty view is set only when the first page is empty; an empty later page simply adds
        // nothing.
        if (data != null && data.size() > 0) {
            //有数据
        } else if (page == 1) {
            //第一页就没有数据
            recyclerView.setEmptyView(empty_view);


        }
        // page advances even when the response was empty.
        page++;
        recyclerView.refreshComplete(10);
    }

    @Override
    public void setGroupOrderDetails(GroupOrderetailsBean.DataBean data) {

    }

    @Override
    public void checkOrderSuccess() {
        Toast.makeText(context,"核销成功",Toast.LENGTH_SHORT).show();
        // After a successful check the list reloads from page 1 so the row shows its new state.
        presenter.getGroupGoodsList(context,status, page = 1);
    }

    @Override
    public int getUid() {
        // Callbacks this list does not use return default values.
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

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
        return 0;
    }

    @Override
    public void onResult(List<Object> orderContent, List<String> orderNumbers) {

    }
}
