/*
 * Shows a paged, pull-to-refresh list of type "2" materials and opens a detail screen when a row
 * is tapped. onCreateView reads the user id and key from the "configuration" preferences, wraps a
 * MaterislAdapter (which shares this fragment's data list) in an LRecyclerView and requests the
 * first page through MaterialPresenter. Results arrive in onResult, which clears data after a
 * refresh, appends the page and ends the list's loading state. A refresh resets page to 1. A
 * load-more asks for the next page only if the last result had rows.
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

import java.util.ArrayList;
import java.util.List;

public class BusinessesMustFragment extends Fragment implements  IMaterialView {


    /**
     * The adapter holds this same list, and onResult changes it in place before notifying, so the
     * field is never reassigned.
     */
    private List<MaterialListBean.DataBean.ListBean> data = new ArrayList<>();
    private static final int REQUEST_COUNT = 10;
    /**
     * One-based page number sent with every request. It goes back to 1 on refresh and only rises
     * in onLoadMore.
     */
    private int page = 1;
    /**
     * Fixed type value sent as the type argument of every list request.
     */
    private String type = "2";
    private LRecyclerView expandList;
    private MaterislAdapter myAdapter;
    /**
     * Set when a result brings at least one row and cleared as soon as load-more uses it. When it
     * is false, the next load-more marks the list as having no more instead of requesting.
     */
    private boolean isloadmore = false;
    /**
     * Tells onResult to empty data before appending, so a refresh replaces rows rather than adding
     * to them.
     */
    private boolean isRefresh = false;//是否刷新
    View view;
    private MaterialPresenter presenter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mEmptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // When the preferences lack these entries, uid is 0 and key is null.
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        presenter = new MaterialPresenter(this);
        expandList = (LRecyclerView) view.findViewById(R.id.material_gridview);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        expandList.setLayoutManager(manager2);
        myAdapter = new MaterislAdapter(getActivity(), data);
        mEmptyView = view.findViewById(R.id.empty_view);
        // LRecyclerView is given this wrapper, not myAdapter directly; data changes still go
        // through myAdapter.notifyDataSetChanged.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        /********* 设置箭头图片和下拉刷新文本颜色 **************/
        expandList.setRefreshProgressStyle(23);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        expandList.refresh();

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        expandList.addItemDecoration(divider);

        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter .setmOnItemClickListener(mItemClickListener);
        // First request: page is 1 and isRefresh is false, so its result is appended to the
        // still-empty list.
        initData();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // Sends the current type, page, category "0" and uid. The key is not passed here and is
        // only exposed through getKey.
        presenter.getMaterialList(getActivity(), getType(),getPage(),getCat_id(),getUid());
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Setting isRefresh before the request makes the matching onResult clear the old rows
            // first.
            isRefresh = true;
            page = 1;
            initData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Consuming the flag means that a second load-more, fired before the result arrives,
            // hits the else branch and ends paging.
            if (isloadmore) {
                isloadmore = false;
                page++;
                initData();
            } else {
                expandList.setNoMore(true);
            }

        }
    };

    private void notifyDataSetChanged() {
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getCat_id() {
        // Category is always "0" here; this fragment has no category filter.
        return "0";
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void onResult(MaterialListBean.DataBean goods) {
        // A null result changes nothing: the list is not cleared, not completed, and isRefresh
        // stays set.
        if (goods != null) {
            if (isRefresh) {
                isRefresh = false;
                data.clear();
            }
            // Example: a refresh returning 10 rows clears data, sets isloadmore and leaves 10
            // items. A following page with 0 rows leaves isloadmore false, so the next load-more
            // calls setNoMore(true).
            if (goods.getList().size() > 0) {
                isloadmore = true;
                for (int i = 0; i < goods.getList().size(); i++) {
                    data.add(goods.getList().get(i));
                }
            } else {
                // Only a page with no rows installs the empty view.
                expandList.setEmptyView(mEmptyView);
            }

            // Ends the header or footer loading state for empty and non-empty pages alike.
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



    /**
     * Edit and delete are no-ops in this list; only a plain tap does anything.
     */
    MaterislAdapter.mOnItemClickListener mItemClickListener=new MaterislAdapter.mOnItemClickListener() {
        @Override
        public void onEdit(int pos) {

        }

        @Override
        public void onDel(int pos) {

        }

        @Override
        public void onItemClickListener(int pos) {
            Intent intent = new Intent(new Intent(getActivity(), MaterialDetailsActivity.class));
            // pos indexes data directly, and the row's id travels as the "id" extra.
            intent.putExtra("id", data.get(pos).getId());
            startActivity(intent);

        }
    };

    private SharedPreferences sharedPreferences;

    /**
     * User id read from preferences in onCreateView and returned by getUid.
     */
    private int uid;
    /**
     * 用户验证秘钥
     */
    private String key;




}
