/*
 * Shows the merchant's goods types in a pull-to-refresh list and lets the user add, edit or delete
 * them, or pick one when started as a chooser. initView reads the login values, creates the
 * presenter and wires the adapter to the shared `data` list. initData then asks the presenter for
 * the type list. The presenter answers through onTypeResult and onDelResult, which change `data`
 * and tell the adapter to redraw. The `isRefresh` flag decides whether the next result replaces
 * the list or is appended to it. Results from the add and edit screens trigger the same reload.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.TypeManageAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.presenter.goodsmanage.GoodsPresenter;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypeManageActivity extends BaseAppCompatActivity implements IGoodsTypeView {

    @Bind(R.id.item_type)
    LRecyclerView recyclerView;
    /**
     * The adapter gets this same list instance in initView, so rows change only when this list is
     * changed and notifyDataSetChanged is then called.
     */
    private List<TypeBean.DataBean> data = new ArrayList<>();
    /**
     * Request codes for the add and edit screens; onActivityResult reloads the list for either
     * when the result is RESULT_OK.
     */
    public static final int ADD_TYPE_CODE = 21;
    private static final int CHANG_TYPE = 20;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private TypeManageAdapter adapter;
    /**
     * When true, the next onTypeResult clears `data` before adding rows and then resets the flag;
     * when false, new rows are appended.
     */
    private boolean isRefresh = false;

    private GoodsPresenter goodsPresenter;
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;
    private Context context;
    private View mEmptyView;
    private boolean choice = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.type_manage);
        getmToolbarSubTitles().setText("添加");
        getmToolbarSubTitles().setVisibility(View.VISIBLE);
        getmToolbarSubTitles().setOnClickListener(editClickListener);
        // initView must run first, because initData uses the presenter, uid and key that initView
        // sets up.
        initView();
        initData();

    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_type_manage;
    }

    @Override
    protected void initView() {
        // When true, tapping a row returns that type to the caller instead of doing nothing.
        choice = getIntent().getBooleanExtra("choice", false);
        mEmptyView = findViewById(R.id.empty_view);
        goodsPresenter = new GoodsPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        // If no saved values exist, uid falls back to -1 and key to the literal text "null"; both
        // are sent unchanged with every request.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", "null");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TypeManageAdapter(context, data);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the reload so that the result replaces the list rather
                // than doubling it.
                isRefresh = true;
                initData();
            }
        });
        adapter.setOnItemClickListener(new TypeManageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only in chooser mode: the row's id and title go back as the result and the
                // screen closes.
                if (choice) {
                    Intent intent = new Intent();
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("name", data.get(position).getTitle());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onDel(int pos) {
                final AlertDialog dialog = new AlertDialog(TypeManageActivity.this.context).builder();
                dialog.setTitle("提示");
                dialog.setMsg("是否确认删除？");
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's id is converted to an Integer for the request, and `pos` is
                        // passed along so that onDelResult can remove the same row afterwards.
                        goodsPresenter.deleteType(context, uid, key, Integer.valueOf(data.get(pos).getId()), pos);
                        dialog.dismiss();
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

            @Override
            public void onEdit(int position) {
                Intent intent = new Intent(context, EditerTypeName.class);
                // The edit screen gets every field of the row, and its RESULT_OK (CHANG_TYPE)
                // triggers a full reload.
                intent.putExtra("id", Integer.valueOf(data.get(position).getId()));
                intent.putExtra("tids", data.get(position).getTids());
                intent.putExtra("tid", data.get(position).getTid());
                intent.putExtra("type", data.get(position).getType());
                intent.putExtra("title", data.get(position).getTitle());
                startActivityForResult(intent, CHANG_TYPE);
            }
        });

    }

    @Override
    protected void initData() {
        // The third argument is always 1, from getType.
        goodsPresenter.getGoodsTypeInfo(context, getUid(), getKey(), getType());

    }

    View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(TypeManageActivity.this, AddTypeActivity.class);
            startActivityForResult(intent, ADD_TYPE_CODE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child screen leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_TYPE_CODE:
                    isRefresh = true;
                    initData();
                    break;
                case CHANG_TYPE:
                    isRefresh = true;
                    initData();
                    break;
                default:
                    break;
            }
        }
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
    public int getType() {
        return 1;
    }

    @Override
    public String getEditerType() {
        return null;
    }

    @Override
    public void onTypeResult(TypeBean result) {


        if (result != null) {
            if (isRefresh) {
                isRefresh = false;
                data.clear();
            }

            // Suppose a refresh returns 0 items: `data` was already cleared above, so the list is
            // empty and the empty view is attached. A non-empty result appends every item in the
            // order given.
            if (result.getData().size() > 0) {
                for (int i = 0; i < result.getData().size(); i++) {
                    TypeBean.DataBean dataBean = result.getData().get(i);
                    data.add(dataBean);
                }
            } else {
                recyclerView.setEmptyView(mEmptyView);
            }

            // Ends the pull-to-refresh animation before the adapter redraws.
            recyclerView.refreshComplete(10);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onEditerResult(int status) {

    }

    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onDelResult(int status, int pos) {
        // Removes the row at the position passed to deleteType and redraws; when the last row
        // goes, the empty view is shown.
        data.remove(pos);
        if (data.size() == 0)
            recyclerView.setEmptyView(mEmptyView);
        adapter.notifyDataSetChanged();
    }



}
