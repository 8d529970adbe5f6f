/*
 * Shows a paged, pull-to-refresh list of type "3" materials that the hosting MaterialActivity can
 * re-filter by category. onCreateView reads uid and key from preferences, builds the list around a
 * new data list, requests the first page and then registers itself with the activity through
 * setIListener. The cast means the host must be a MaterialActivity. setID stores a new category id
 * and forces the list to refresh; the refresh listener resets page to 1 and sets isRefresh, so the
 * next onResult replaces the rows. Paging and result handling follow the same flag rules as the
 * other material fragments.
 */
package com.branetra.zhwmseller.view.material;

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
import com.branetra.zhwmseller.adapter.MaterislAdapter;
import com.branetra.zhwmseller.entity.MaterialListBean;
import com.branetra.zhwmseller.presenter.material.MaterialPresenter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class FoodMaterialFragment extends Fragment implements IMaterialView, MaterialActivity.IRefresh {

    /**
     * Null until onCreateView creates it, which happens just before the adapter is built.
     */
    private List<MaterialListBean.DataBean.ListBean> data;
    private static final int REQUEST_COUNT = 10;
    private int page = 1;
    /**
     * Fixed type value sent with every request from this fragment.
     */
    private String type = "3";
    private LRecyclerView expandList;
    private MaterislAdapter myAdapter;
    /**
     * True only after a result with rows and until the next load-more consumes it.
     */
    private boolean isloadmore = false;
    private boolean isRefresh = false;//是否刷新
    View view;
    private MaterialPresenter presenter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mEmptyView;
    private BadgeView badgeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        // uid falls back to 0 and key to null when the preferences lack them.
        key = sharedPreferences.getString("key", null);
        presenter = new MaterialPresenter(this);
        expandList = (LRecyclerView) view.findViewById(R.id.material_gridview);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        expandList.setLayoutManager(manager2);
        // A fresh list is made on every onCreateView, so the adapter and onResult always share the
        // list of the current view.
        data=new ArrayList<>();
        myAdapter = new MaterislAdapter(getActivity(), data);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        /********* 设置箭头图片和下拉刷新文本颜色 **************/
        expandList.setRefreshProgressStyle(23);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "别扯了", "网络不给力啊，点击再试一次吧");

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        expandList.addItemDecoration(divider);

        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter .setmOnItemClickListener(mItemClickListener);
        // The first request uses page 1 and category "0" with isRefresh false, so its rows are
        // appended to the new empty list.
        initData();
        MaterialActivity activity = (MaterialActivity) getActivity();
        // Registration comes after the first request. From then on the activity can call setID on
        // this fragment.
        activity.setIListener(this);

        return view;
    }


    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            // Resetting to 1 together with isRefresh makes the result replace all current rows.
            page = 1;
            initData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // If the last result had no rows, or a load-more is still pending, paging is marked
            // finished instead of requesting.
            if (isloadmore) {
                isloadmore = false;
                page++;
                initData();
            } else {
                expandList.setNoMore(true);
            }

        }
    };


    private void initData() {
        presenter.getMaterialList(getActivity(), getType(), getPage(), getCat_id(), getUid());
    }

    private void notifyDataSetChanged() {
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public int getPage() {
        return page;
    }
     /**
      * Category id sent with each request. It starts at "0" and is replaced by setID.
      */
     String id="0";
    @Override
    public String getCat_id() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void onResult(MaterialListBean.DataBean goods) {
        // A null result is ignored entirely, including the pending refresh flag.
        if (goods != null) {
            if (isRefresh) {
                isRefresh = false;
                data.clear();
            }

            // Example: after setID("5"), a refresh returning 3 rows leaves data holding just those
            // 3 and enables one further load-more.
            if (goods.getList().size() > 0) {
                isloadmore = true;

                for (int i = 0; i < goods.getList().size(); i++) {
                    data.add(goods.getList().get(i));
                }
            } else {
                // An empty page installs the empty view but keeps whatever rows data already
                // holds.
                expandList.setEmptyView(mEmptyView);
            }

            // Ends the loading indicator whether or not the page had rows.
            expandList.refreshComplete(REQUEST_COUNT);
            notifyDataSetChanged();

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
    public void setID(String ids) {
        this.id=ids;
        expandList.forceToRefresh();
    }

    MaterislAdapter.mOnItemClickListener mItemClickListener=new MaterislAdapter.mOnItemClickListener() {
        @Override
        public void onEdit(int pos) {

        }

        @Override
        public void onDel(int pos) {

        }

        @Override
        public void onItemClickListener(int pos) {
            // The tapped row's id is passed as the "id" extra; pos is used as an index into data.
            Intent intent = new Intent(new Intent(getActivity(), MaterialDetailsActivity.class));
            intent.putExtra("id", data.get(pos).getId());
            startActivity(intent);
        }
    };

    private SharedPreferences sharedPreferences;

    /**
     * Filled from preferences in onCreateView and returned by getUid.
     */
    private int uid;
    /**
     * 用户验证秘钥
     */
    private String key;




}
