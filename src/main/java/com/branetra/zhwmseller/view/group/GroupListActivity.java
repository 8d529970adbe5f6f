/*
 * Lists group-buy items page by page with pull-to-refresh and load-more, and lets each item be
 * deleted, switched in status, edited or added. The page field is shared state: refresh and reload
 * paths reset it to 1, load-more requests its current value, and setList advances it after each
 * delivery. Edit and add open AddGroupActivity for a result, and a RESULT_OK return reloads the
 * first page. Presenter results come back through setList and handleSuccess.
 */
package com.branetra.zhwmseller.view.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.GroupListAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GroupListBean;
import com.branetra.zhwmseller.presenter.group.GroupListPresenter;
import com.branetra.zhwmseller.view.cancelText.ScanExchangeActivity;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class GroupListActivity extends BaseAppCompatActivity implements GroupListPresenter.GroupListView {
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.btn_add)
    SuperButton btnAdd;
    @Bind(R.id.text_pro)
    TextView textPro;
    @Bind(R.id.empty_view)
    View mEmptyView;
    /**
     * The next page to request; it starts at 1 and setList increases it after each page arrives.
     */
    private int page = 1;
    private GroupListPresenter presenter;
    private GroupListAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void initView() {
        setToolBarTitle("团购管理");
        getmToolbarSubTitles().setText(R.string.exchange);
        getmToolbarSubTitles().setVisibility(View.VISIBLE);
        getmToolbarSubTitles().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ScanExchangeActivity.class));
            }
        });
        textPro.setText("你还没有添加团购商品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupListAdapter(this);
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        //设置头部加载样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page = 1 resets the counter and passes 1 in the same expression.
                presenter.getList(context,page = 1);
            }
        });
        //加载更多
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getList(context,page);
            }
        });

        adapter.setOnSwipeListener(new GroupListAdapter.onSwipeListener() {
            @Override
            public void onRemove(final GroupListBean.DataBean data) {

                new AlertDialog.Builder(context)
                        .setMessage("你确认要删除此商品吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion goes through the presenter only after confirmation, and
                                // the item is not removed from the adapter here.
                                presenter.remove(context,data.getId());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }

            @Override
            public void onItemClick(GroupListBean.DataBean data) {
            }

            @Override
            public void onOperation(GroupListBean.DataBean data) {
                // Status 1 is sent as "2" and every other status as "1"; for example, an item with
                // status 2 is sent "1".
                presenter.changeStatus(context,data.getId(),"" + (data.getStatus()==1 ? "2" :"1"));
            }

            @Override
            public void onEdit(GroupListBean.DataBean data) {
                Intent intent = new Intent(context, AddGroupActivity.class);
                // Editing passes the item id, while the add button opens the same screen without
                // one. Both use request code 0.
                intent.putExtra("id",data.getId());
                startActivityForResult(intent,  0);
            }
        });
        //调用重新刷新方法
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
        presenter = new GroupListPresenter(this);
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        startActivityForResult(new Intent(context,AddGroupActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK){
            presenter.getList(context,page=1);
        }
    }

    @Override
    public void setList(List<GroupListBean.DataBean> data) {
        // On page 1 the old rows are dropped first, and later pages append. The empty view is set
        // only when the first page has no data.
        if (page ==1 ){
            adapter.clear();
        }
        adapter.addAll(data);
        if ((data == null || data.size() <=0) && page ==1){
            recyclerView.setEmptyView(mEmptyView);
        }
        // page grows even when the delivered data is empty; for example, after an empty page 3 the
        // next load-more asks for page 4.
        page ++;
        recyclerView.refreshComplete(10);
    }

    @Override
    public void handleSuccess() {
        // Reloads from the first page after a presenter action reports success.
        presenter.getList(context,page = 1);
    }
}
