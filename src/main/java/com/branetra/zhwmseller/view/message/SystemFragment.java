/*
 * Shows a paged, pull-to-refresh list of type-2 messages and opens a message-details screen when
 * one is tapped. initView reads the user id and key from the "configuration" preferences, sets up
 * the adapter and listeners, and starts the first refresh. The listeners change the shared page,
 * isRefresh and isloadmore state and then call initDate, which asks MessagePresenter for a page.
 * Results return through onResult, which appends to or replaces the list. A RESULT_OK from the
 * details screen reloads the list from page 1.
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
import com.branetra.zhwmseller.view.fragment.MsgDetailsActivity;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息界面
 */

public class SystemFragment extends Fragment implements MessageView{
    @Bind(R.id.mLRecyclerViewMessage)
    LRecyclerView recyclerView;
    @Bind(R.id.empty_view)
    View mEmptyView;
    View view;
    private MessageAdapter myAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The same list instance is given to MessageAdapter, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<Message.DataBean> data;//数据

    /**
     * Because it starts true, the first result clears the list as well; every later reload sets it
     * again.
     */
    private boolean isRefresh = true;//判断是否是刷新
    private boolean isSelfRefresh = false;//判断是否是下拉上啦刷新
    private static final int READ_MESSAGE=55;
    /**
     * Set by onResult when a page brings items. One load-more uses it up, so paging stops after a
     * page that returns nothing.
     */
    private boolean isloadmore = false;
    /**
     * A 1-based page number that load-more increments and a refresh resets to 1.
     */
    private int page=1;
    private MessagePresenter presenter;

    private int uid;//用户id
    private String key;//用户Key
    private SharedPreferences sharedPreferences;//声明SharedPreferences


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_message, container, false);
        ButterKnife.bind(this,view);//绑定布局
        initView();
        return view;
    }

    private void initView() {
        presenter=new MessagePresenter(this);
        sharedPreferences=getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);//获取sharedPreferences对象
        // -1 and null are used when no user has been stored.
        uid = sharedPreferences.getInt("user_id", -1);//获取用户id
        key = sharedPreferences.getString("key", null);//获取key
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        data=new ArrayList<>();
        myAdapter=new MessageAdapter(getActivity(),data);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setOnRefreshListener(onRefreshListener);//下啦刷新
        // Triggers the first load through the refresh listener set just above.
        recyclerView.refresh();
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);//上啦加载
        myAdapter.setOnDelListener(onItemClickListener);//单个item的点击
    }

    private void initDate(){
        // Sends type 2 and the current page; results come back through onResult.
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
            // For example, page 1 returns 10 items, so the next load-more asks for page 2. If page
            // 2 returns none, the following load-more only marks the end.
            if (isloadmore) {
                page++;
                isloadmore = false;
                initDate();
            } else {
                recyclerView.setNoMore(true);

            }
        }
    };

    //单个item的点击
    MessageAdapter.onSwipeListener onItemClickListener = new MessageAdapter.onSwipeListener() {
        @Override
        public void onDel(int pos) {
            // The row is dropped locally at once, without waiting for onDelResult.
            presenter.delMessage(getActivity(),getUid(),getKey(),data.get(pos).getId());
            data.remove(pos);
            myAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClickListener(int pos) {

            // Any item opens the details screen, passing its message id as a String extra.
            Intent intent=new Intent(getActivity(),MsgDetailsActivity.class);
            intent.putExtra("id", data.get(pos).getId());
            startActivityForResult(intent, READ_MESSAGE);
        }
    };

    //类型
    @Override
    public int getType() {
        return 2;//系统消息的返回状态为2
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
        // An empty page leaves isloadmore false, which stops further paging.
        if(result.getData().size()>0){
            isloadmore=true;
            for (int i = 0; i < result.getData().size(); i++) {
                data.add(result.getData().get(i));

            }
        }else {
            recyclerView.setEmptyView(mEmptyView);//若没有数据，则显示没有数据布局
        }
        // Ends the refresh or load-more indicator before the adapter redraws.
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

        // Only a RESULT_OK for READ_MESSAGE (55) reloads the list from page 1, replacing it.
        if(requestCode==READ_MESSAGE){
            if(resultCode==Activity.RESULT_OK){
                isRefresh=true;
                page=1;
                initDate();
            }
        }
    }
}
