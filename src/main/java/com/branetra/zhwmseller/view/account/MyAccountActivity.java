/*
 * Shows the seller's account balance and a paged list of account entries. BankPresenter loads them
 * and calls back into onResult through IAccountView. initView builds the pull-to-refresh list over
 * data, and initData sends a request with the stored user id, key and current page. The first
 * load, pull-to-refresh and returning to the screen all go through initData. isRefresh decides
 * whether the next response replaces the rows or appends to them, and isLoadMore decides whether a
 * load-more gesture may request the next page. The toolbar menu icon opens the bank account list,
 * and btn_deposit opens the cash-out screen.
 */
package com.branetra.zhwmseller.view.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.AccountAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.commen.DividerItemDecoration;
import com.branetra.zhwmseller.entity.AccountBean;
import com.branetra.zhwmseller.presenter.account.BankPresenter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseAppCompatActivity implements IAccountView {

    @Bind(R.id.lvAccount)
    LRecyclerView listView;
    @Bind(R.id.mEmptyView)
    View mEmptyView;
    @Bind(R.id.tvAccountBalance)
    TextView tvBanlance;
    private BankPresenter bankPresenter;
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;
    /**
     * Page number sent with each request, starting at 1; pull-to-refresh resets it to 1 and
     * load-more advances it by one.
     */
    private int page = 1;
    private static final int CASH_OUT = 10;
    /**
     * Rows shown by AccountAdapter. onResult appends to this list, and clears it first only when
     * isRefresh is set.
     */
    List<AccountBean.DataBean.ListBean> data = new ArrayList<>();
    private AccountAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set before a request whose response should replace the rows rather than extend them;
     * onResult clears it once used.
     */
    private boolean isRefresh = false;
    /**
     * True once a response brought at least one row. Load-more consumes it, so each non-empty
     * response allows only one next-page request.
     */
    private boolean isLoadMore = false;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.my_account);
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setImageResource(R.mipmap.icon_menu);
        getSubTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyBankListActivity.class));
            }
        });
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads the list, and isRefresh makes the response replace
        // the current rows instead of duplicating them.
        isRefresh = true;
        page = 1;
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_my_account;
    }

    @Override
    protected void initView() {
        bankPresenter = new BankPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        // When nothing is stored, -1 and null are the values sent to the presenter.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter(context,data);
        // The item listener is attached before the adapter is wrapped, so the wrapper wraps an
        // adapter that already handles taps.
        adapter.setOnItemListener(onItemClickListener);
        // LRecyclerViewAdapter wraps the row adapter so the list can add its pull-to-refresh
        // header and load-more footer.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listView.setAdapter(mLRecyclerViewAdapter);
        listView.addItemDecoration(new DividerItemDecoration(this, 1));
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        listView.setLoadingMoreProgressStyle(22);
        listView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        listView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        listView.setFooterViewHint("拼命加载中", "已经全部为您呈现了", "网络不给力啊，点击再试一次吧");
        listView.refresh();
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setLoadMoreEnabled(true);
        listView.setOnLoadMoreListener(onLoadMoreListener);
    }

    @Override
    protected void initData() {
        bankPresenter.getAccountInfo(context,getUid(), getKey(), getPage());
    }

    @OnClick(R.id.btn_deposit)
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_deposit:
                intent = new Intent(getApplicationContext(), CashOutActivity.class);
                startActivityForResult(intent, CASH_OUT);
                break;
            default:
                break;
        }
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onResult(AccountBean result) {
        // A null result, or a status other than 1, leaves the rows, the balance and the refresh
        // flags unchanged.
        if (result != null && result.getStatus() == 1) {
            if (isRefresh) {
                isRefresh = false;
                data.clear();
            }
            tvBanlance.setText(result.getData().getBalance() + "");
            // Example: a first page of 3 rows sets isLoadMore. The next load-more asks for page 2;
            // if that page is empty, the empty view is set and isLoadMore stays false, so a
            // further load-more only marks the list as having no more.
            if (result.getData().getList().size() > 0) {
                isLoadMore = true;
                for (int i = 0; i < result.getData().getList().size(); i++) {
                    AccountBean.DataBean.ListBean listBean = result.getData().getList().get(i);
                    data.add(listBean);
                }
            } else {
                listView.setEmptyView(mEmptyView);
            }
            listView.refreshComplete(10);
            adapter.notifyDataSetChanged();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    AccountAdapter.onItemListener onItemClickListener = new AccountAdapter.onItemListener() {
        @Override
        public void onItemClickListener(int pos) {
            // Only entries whose process_type is "2" open ApplyCashOutActivity with the entry's
            // id; taps on other rows do nothing. pos indexes data directly.
            if (data.get(pos).getProcess_type().equals("2")) {
                Intent intent = new Intent(context, ApplyCashOutActivity.class);
                intent.putExtra("id", data.get(pos).getId());
                startActivity(intent);
            }
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            // Restarting at page 1 together with isRefresh makes the first page replace everything
            // already shown.
            page = 1;
            initData();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (isLoadMore) {
                isLoadMore = false;
                page++;
                initData();
            } else {
                listView.setNoMore(true);
            }
        }
    };
}
