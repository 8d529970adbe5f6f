/*
 * Lists the seller's withdrawal methods, either bank cards or Alipay accounts as chosen in the
 * title segment. The user can set one as default, delete one, add a new one, or, when the screen
 * is opened with the "back" extra, pick one and return it to the caller. Requests go through
 * BankPresenter with the stored user id and key plus the selected type, and answers come back
 * through IBankListView as onBankListView, onDelBankCard and onDefaultCard. Every path that
 * switches type, adds an entry or sets a default sets isRefresh before calling initData, so the
 * response replaces the rows instead of appending them. Swipe actions reuse one AlertDialog for
 * confirmation before anything is sent.
 */
package com.branetra.zhwmseller.view.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.MyBankAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.commen.DividerItemDecoration;
import com.branetra.zhwmseller.entity.BankListBean;
import com.branetra.zhwmseller.presenter.account.BankPresenter;
import com.branetra.zhwmseller.utils.Utils;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.branetra.zhwmseller.widget.SegmentView;
import com.branetra.zhwmseller.widget.WinToast;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBankListActivity extends BaseAppCompatActivity implements IBankListView {

    /**
     * Result code sent back with the chosen entry. Callers must test for this value, not
     * RESULT_OK.
     */
    public static final int NEED_REFRESH = 1512;
    @Bind(R.id.lvBank)
    LRecyclerView listView;
    @Bind(R.id.empty_view)
    View empty_view;
    private BankPresenter bankPresenter;
    private int uid;
    private String key;
    private SharedPreferences sharedPreferences;
    private MyBankAdapter adapter;
    List<BankListBean.DataBean> datas = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private Context context;
    private boolean isloadmore = false;
    private AlertDialog dialog;
    private boolean isRefresh = false;
    private int page = 1;
    /**
     * Selected segment: 0 for bank cards, 1 for Alipay. It is sent with every list request and
     * decides which add screen opens.
     */
    private int type = 0;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_segmentView)
    SegmentView titleSegmentView;
    @Bind(R.id.title_add)
    TextView titleAdd;
    /**
     * Read from the "back" boolean extra. Only when it is true does tapping a row return that row
     * to the caller.
     */
    private boolean isNeedBack = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_my_bank_list;
    }

    @Override
    protected void initView() {
        isNeedBack = getIntent().getBooleanExtra("back", false);
        bankPresenter = new BankPresenter(this);
        dialog = new AlertDialog(context);
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        // When nothing is stored, -1 and null are the values sent with every request.
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBankAdapter(context, datas);
        adapter.setOnItemListener(onItemClickListener);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listView.setAdapter(mLRecyclerViewAdapter);
        listView.addItemDecoration(new DividerItemDecoration(this, 1));
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnLoadMoreListener(onLoadMoreListener);
        listView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        listView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        listView.setFooterViewHint("拼命加载中", "已经全部为您呈现了", "网络不给力啊，点击再试一次吧");
        titleSegmentView.setSegmentText("银行卡", 0);
        titleSegmentView.setSegmentText("支付宝", 1);
        titleSegmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View view, int position) {
                // Clearing right away keeps the previous type's rows off screen while the new list
                // loads.
                datas.clear();
                adapter.notifyDataSetChanged();
                type = position;
                isRefresh = true;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        bankPresenter.getBankList(context, getUid(), getKey(),type);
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
    public void onBankListView(BankListBean result) {
        // Every response marks the list as having no further pages, whatever it contains.
        listView.setNoMore(true);
        // A status other than 1 leaves the rows and isRefresh unchanged.
        if (result.getStatus() == 1) {
            if (isRefresh) {
                isRefresh = false;
                datas.clear();
            }
            if (result.getData().size() > 0) {
                isloadmore = true;
                for (int i = 0; i < result.getData().size(); i++) {
                    BankListBean.DataBean dataBean = result.getData().get(i);
                    datas.add(dataBean);
                }
            } else {
                listView.setEmptyView(empty_view);
            }
            adapter.notifyDataSetChanged();
        }
        listView.refreshComplete(10);
    }

    @Override
    public void onDelBankCard(int pos) {
        // pos may no longer match datas once the segment or list has changed, so the current type
        // is reloaded instead of removing a row by index.
        isRefresh = true;
        initData();
    }

    @Override
    public void onDefaultCard() {
        // Reloads the whole list so that each row's default flag is read again after the change.
        isRefresh = true;
        initData();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            isRefresh = true;
            initData();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // member/userCardList sends every method at once (it takes no page): nothing more to load.
            listView.setNoMore(true);
        }
    };
    MyBankAdapter.onSwipeListener onItemClickListener = new MyBankAdapter.onSwipeListener() {
        @Override
        public void onEdit(final int pos) {
            // getDefaultX() == 1 marks the current default. Tapping that entry only shows a toast
            // and sends no request.
            if (datas.get(pos).getDefaultX() == 1) {
                WinToast.toast(context, "已是默认提现方式");
            } else {
                // The one dialog is rebuilt on each use, so its buttons capture the pos of this
                // swipe.
                dialog.builder();
                dialog.setMsg("是否设置成默认提现方式？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a connection nothing is sent and only a toast appears; the
                        // dialog closes in either case.
                        if (Utils.isNetworkConnected(context)) {
                            bankPresenter.setDefault(context, getUid(), getKey(), datas.get(pos).getId());
                            adapter.notifyDataSetChanged();
                        } else {
                            WinToast.toast(context, "当前网络不可用");
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
            }
        }

        @Override
        public void onDel(final int pos) {
            dialog.builder();
            dialog.setMsg("是否删除该提现方式？");
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkConnected(context)) {
                        // pos is sent with the request and handed back to onDelBankCard.
                        bankPresenter.onDelBank(context, getUid(), getKey(), datas.get(pos).getId(), pos);
                    } else {
                        WinToast.toast(context, "当前网络不可用");
                    }
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(true);
            dialog.show();
        }

        @Override
        public void onItemClickListener(int pos) {
            if (isNeedBack) {
                // The incoming intent is reused as the result, so its original extras go back as
                // well. The chosen DataBean is added under "bank".
                Intent intent = getIntent();
                intent.putExtra("bank", datas.get(pos));
                setResult(NEED_REFRESH, intent);
                finish();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 0 is used for both add screens, so a RESULT_OK from either one reloads
            // the current type from the first page.
            if (requestCode == 0) {
                page = 1;
                isRefresh = true;
                initData();
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_add:
                // The add screen that opens follows the selected segment; any other type value
                // opens nothing.
                if (type == 0) {
                    startActivityForResult(new Intent(getApplicationContext(), AddBankCardActivity.class), 0);
                } else if (type == 1) {
                    startActivityForResult(new Intent(getApplicationContext(), AddAlipayActivity.class), 0);
                }
                break;
        }
    }
}
