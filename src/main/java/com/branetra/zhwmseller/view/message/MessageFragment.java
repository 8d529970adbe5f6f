/*
 * Shows a paged, pull-to-refresh list of type-1 messages and opens an order's details when a
 * message is tapped. initView reads the user id and key from the "configuration" preferences,
 * wires the adapter and listeners, and starts the first refresh. Each refresh or load-more calls
 * initDate, which asks MessagePresenter for the current page; the presenter is built with this
 * fragment as its view and hands lists back through onResult. The page counter and the isRefresh
 * flag are shared between the listeners and onResult, and decide whether a result replaces or
 * extends the list. Returning from the details screen with RESULT_OK reloads the list from page 1.
 */
package com.branetra.zhwmseller.view.message;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.MessageAdapter;
import com.branetra.zhwmseller.commen.DividerItemDecoration;
import com.branetra.zhwmseller.entity.Message;
import com.branetra.zhwmseller.presenter.message.MessagePresenter;
import com.branetra.zhwmseller.view.order.OrderDetailsActivity;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */

public class MessageFragment extends Fragment implements MessageView {
    @Bind(R.id.mLRecyclerViewMessage)
    LRecyclerView recyclerView;
    @Bind(R.id.empty_view)
    View mEmptyView;
    View view;
    private MessageAdapter myAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The same list instance is handed to MessageAdapter, so additions and removals here appear
     * after notifyDataSetChanged.
     */
    private List<Message.DataBean> data;//数据

    /**
     * Set before any reload so that the next onResult clears the list before adding the new page.
     */
    private boolean isRefresh = false;//判断是否是刷新
    /**
     * Nothing in this class sets it to true, so onRefresh always resets page to 1.
     */
    private boolean isSelfRefresh = false;//判断是否是下拉上啦刷新
    private static final int READ_MESSAGE=52;//查看消息详情
    private boolean isloadmore = false;
    /**
     * A 1-based page number sent to the presenter; load-more increments it and a refresh resets it
     * to 1.
     */
    private int page = 1;
    private MessagePresenter presenter;

    private int uid;
    private String key;
    private SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_message, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        presenter=new MessagePresenter(this);
        sharedPreferences=getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // -1 and null are the values used when no user has been stored.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        data = new ArrayList<>();
        myAdapter = new MessageAdapter(getActivity(), data);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setOnRefreshListener(onRefreshListener);//下啦刷新
        // Starts the first load through the refresh listener set just above, so the first request
        // is for page 1.
        recyclerView.refresh();
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);    //上啦加载
        myAdapter.setOnDelListener(onItemClickListener);//单个item的点击
    }

    /**
     * Requests the current type and page; the presenter reports back through onResult.
     */
    private void initDate() {
        presenter.getMessageList(getActivity(),getUid(),getKey(),getType(),getPage());
    }

    //下啦刷新容器
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            if (isSelfRefresh) {
                initDate();
            } else {
                page = 1;
                initDate();
            }
        }
    };

    //上啦加载容器
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances with no check, so only an empty later page stops paging, through
            // setNoMore in onResult.
            page++;
            initDate();
        }
    };

    //单个item的点击
    MessageAdapter.onSwipeListener onItemClickListener = new MessageAdapter.onSwipeListener() {
        @Override
        public void onDel(int pos) {
            // The row is removed locally right away; the list does not wait for onDelResult.
            presenter.delMessage(getActivity(),getUid(),getKey(),data.get(pos).getId());
            data.remove(pos);
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClickListener(int pos) {
            // Only messages with a non-empty order id open a screen; Integer.valueOf throws
            // NumberFormatException if the id is not numeric.
            String id=data.get(pos).getOrder_id();
            String msg_id=data.get(pos).getId();
            myAdapter.notifyDataSetChanged();
            if (id == null || id.equals("")){

            }else {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("id", Integer.valueOf(id));
                intent.putExtra("msg_id",msg_id);
                // The READ_MESSAGE code (52) lets onActivityResult recognise the return from this
                // screen.
                startActivityForResult(intent,READ_MESSAGE);
            }

        }
    };

    //类型
    @Override
    public int getType() {
        return 1;//订单消息的返回状态为1
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onResult(Message result) {
        // Refresh results replace the list, while load-more results are appended.
        if (isRefresh) {
            isRefresh = false;
            data.clear();
        }
        // There are three cases: new items are appended; an empty page while items are listed
        // marks the end; an empty page with nothing listed shows the empty view. For example, if
        // page 3 returns 0 items while 20 are shown, setNoMore(true) is called.
        if(result.getData().size()>0){
            for (int i = 0; i < result.getData().size(); i++) {
                data.add(result.getData().get(i));

            }
        }else if(result.getData().size() <=0 &&data.size() >0){
            recyclerView.setNoMore(true);
        }else {
            recyclerView.setEmptyView(mEmptyView);
        }
        // Ends the refresh or load-more indicator before the list is redrawn.
        recyclerView.refreshComplete(10);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelResult(int status) {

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
        // Only a RESULT_OK from the order details screen triggers a full reload from page 1.
        if(requestCode==READ_MESSAGE){
            if(resultCode==Activity.RESULT_OK){
                isRefresh=true;
                page=1;
                initDate();
            }
        }
    }
}
