/*
 * Shows a paged, pull-to-refresh list of type "1" materials and can pass each delivered page on to
 * an outside listener. onCreateView reads uid and key from preferences, builds the list around the
 * shared data list, and starts the first request in refresh mode so its result replaces anything
 * already in data. onResult clears on refresh, appends the page and ends the loading state. It
 * then hands the same page to the OnNetSuccess listener, if one was set through setOnNetSuccess.
 * Load-more asks for the next page only after a result that had rows.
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

public class HopFragment extends Fragment implements IMaterialView {


    /**
     * Created with the fragment instance and shared with the adapter, so its rows outlive a
     * recreated view until a refresh clears them.
     */
    private List<MaterialListBean.DataBean.ListBean> data = new ArrayList<>();
    private static final int REQUEST_COUNT = 10;
    private int page = 1;
    /**
     * Fixed type value sent with every request from this fragment.
     */
    private String type = "1";
    private LRecyclerView expandList;
    private MaterislAdapter myAdapter;
    /**
     * Set by a result with rows and consumed by the next load-more. This allows at most one
     * pending page request from load-more.
     */
    private boolean isloadmore = false;
    private boolean isRefresh = false;//是否刷新
    View view;
    private MaterialPresenter presenter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mEmptyView;

    /**
     * Can be set at any time; onResult checks for null before each use, so passing null just stops
     * the reports.
     */
    public void setOnNetSuccess(OnNetSuccess onNetSuccess) {
        this.onNetSuccess = onNetSuccess;
    }

    private OnNetSuccess onNetSuccess;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        // uid defaults to 0 and key to null when the preferences lack them.
        key = sharedPreferences.getString("key", null);
        presenter = new MaterialPresenter(this);
        expandList = (LRecyclerView) view.findViewById(R.id.material_gridview);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        expandList.setLayoutManager(manager2);
        myAdapter = new MaterislAdapter(getActivity(), data);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAdapter);
        expandList.setAdapter(mLRecyclerViewAdapter);
        expandList.setRefreshProgressStyle(23);
        expandList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        expandList.setLoadingMoreProgressStyle(22);
        expandList.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        expandList.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        expandList.setFooterViewHint("拼命加载中", "到底了", "网络不给力啊，点击再试一次吧");
        expandList.refresh();

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        expandList.addItemDecoration(divider);

        expandList.setOnRefreshListener(onRefreshListener);
        expandList.setOnLoadMoreListener(onLoadMoreListener);
        myAdapter.setmOnItemClickListener(mItemClickListener);
        // Because data belongs to the fragment instance, the first result of a recreated view must
        // clear the old rows. Refresh mode does that.
        isRefresh = true;
        page = 1;
        initData();


        return view;
    }



    private void initData() {
        // Sends type, page, category "0" and uid; the key is only exposed through getKey.
        presenter.getMaterialList(getActivity(), getType(),getPage(),getCat_id(),getUid());
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // isRefresh plus page 1 make the next result replace the list instead of extending it.
            isRefresh = true;
            page = 1;
            initData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Without a pending flag the list is marked as having no more, so further scrolling
            // stops requesting.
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
        // Category is always "0" for this list.
        return "0";
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void onResult(MaterialListBean.DataBean goods) {
        // A null result is skipped completely, so the listener is not told and isRefresh stays
        // set.
        if (goods != null) {
            if (isRefresh) {
                isRefresh = false;
                data.clear();
            }
            // Example: a first page of 10 rows gives 10 items and allows load-more. A later empty
            // page adds nothing, shows the empty view and ends paging at the next load-more.
            if (goods.getList().size() > 0) {
                isloadmore = true;
                // Appends the rows in the order the result lists them.
                data.addAll(goods.getList());
            } else {
                expandList.setEmptyView(mEmptyView);
            }
            // Called for both empty and non-empty pages, so the loading indicator always stops on
            // a non-null result.
            expandList.refreshComplete(REQUEST_COUNT);
            notifyDataSetChanged();
            // The listener runs after the list has been updated and also receives empty pages.
            if (onNetSuccess!=null) {
                onNetSuccess.onSuccess(goods);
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
            // The id of the row at pos in data is passed as the "id" extra.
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


    /**
     * Callback that receives every non-null page delivered to onResult.
     */
    public interface OnNetSuccess{
        void onSuccess(MaterialListBean.DataBean goods);
    }
}
