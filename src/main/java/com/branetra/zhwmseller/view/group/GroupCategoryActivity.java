/*
 * Shows a list of group-buy categories fetched through GroupAddPresenter and returns the tapped
 * one to the caller. onCreate binds the views, builds the presenter in initData, then initView
 * sets up the list and asks the presenter for categories. The presenter answers through
 * setCategory, which replaces the adapter contents. Tapping an item puts that item into the result
 * intent under "category" with RESULT_OK and closes the screen; the other GroupAddView callbacks
 * do nothing here.
 */
package com.branetra.zhwmseller.view.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.GroupCategoryAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GroupCategoryBean;
import com.branetra.zhwmseller.entity.GroupGoodsDetailsBean;
import com.branetra.zhwmseller.presenter.group.GroupAddPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.List;

public class GroupCategoryActivity extends BaseAppCompatActivity implements GroupAddPresenter.GroupAddView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private GroupAddPresenter presenter;
    private GroupCategoryAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData must run before initView, because initView calls presenter.getCategory and
        // would otherwise use a null presenter.
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_category;
    }

    @Override
    protected void initView() {
        setToolBarTitle("团购分类");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter field is assigned inside this call, so it already exists when the click
        // listener and setCategory use it.
        recyclerView.setAdapter(adapter = new GroupCategoryAdapter(context));
        presenter.getCategory(context);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The tapped item is cast to Serializable for the extra, and the caller reads it
                // back under the "category" key.
                intent.putExtra("category", (Serializable) adapter.getItem(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new GroupAddPresenter(this);
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void setTempImage(String type, String image) {

    }

    @Override
    public void setCategory(List<GroupCategoryBean.DataBean> data) {
        // Clearing first makes each delivery replace the list instead of appending to it.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void setGroupGoodsInfo(GroupGoodsDetailsBean data) {

    }
}
