/*
 * Lists write-off (核销) records for one chosen day and lets the user write off an item either by
 * scanning a code or by typing it. The user id and key come from the private "configuration"
 * preferences, and the date defaults to today; every list request sends that date with the current
 * page number. Scanning sets id from the scan text, while typing clears id and passes the code
 * instead. Either way the presenter returns group info, shown in a confirm dialog whose positive
 * button requests the write-off. Refresh, a date change and a successful write-off all reset page
 * to 1 and set isRefresh, so the next list result replaces the shown records instead of appending
 * to them.
 */
package com.branetra.zhwmseller.view.cancelText;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.ScanListAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GropInfoBean;
import com.branetra.zhwmseller.entity.ScanExchangeBean;
import com.branetra.zhwmseller.presenter.cancletext.CancleTextPresenter;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.branetra.zhwmseller.widget.TimePicker.DatePickerDialog;
import com.branetra.zhwmseller.widget.TimePicker.DateUtil;
import com.branetra.zhwmseller.widget.WinToast;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 核销页面显示结果
 */
public class ScanExchangeActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, IExchangeView, View.OnClickListener {
    @Bind(R.id.rvScan)
    LRecyclerView recyclerView;
    @Bind(R.id.etCodeResult)
    EditText etCodeResult;
    @Bind(R.id.btnScan)
    Button btnScan;
    @Bind(R.id.nodata)
    View mEmptyView;
    private SharedPreferences sharedpreferences;
    /**
     * One-based page number sent to getCodeList; reset to 1 on refresh, date change or write-off
     * success, and only load-more increments it.
     */
    private int page = 1;
    private int uid;
    private String key;
    /**
     * Holds the id taken from the last scan; set to an empty string before a typed-code lookup so
     * the two flows do not mix.
     */
    private String id;
    private CancleTextPresenter presenter;
    private Context context;
    private ScanListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Passed to refreshComplete as the page size the list footer works with.
     */
    private static final int REQUEST_COUNT = 10; //每页请求的条数
    /**
     * Backing list shared with ScanListAdapter; it is changed in place so the adapter sees every
     * update.
     */
    private List<ScanExchangeBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * Set when the last page returned items; load-more consumes it, so an empty page stops further
     * paging.
     */
    private boolean isloadmore = false;
    /**
     * Tells onScanListRecord to clear data before adding the incoming page.
     */
    private boolean isRefresh = false;
    private Dialog dateDialog;
    /**
     * Selected day in yyyy-MM-dd form, sent as the list filter through getDataText.
     */
    private String dateTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.exchange);
        getSubTitle().setImageResource(R.mipmap.icon_scan);
        getSubTitle().setVisibility(View.VISIBLE);
        getSubTitle().setOnClickListener(onScanListener);
        initView();
        initData();
    }

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;


    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the camera and storage permissions every time the screen starts; if both are
        // already held, nothing happens.
        requestCodeQRCodePermissions();


    }

    View.OnClickListener onScanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Scanning needs a stored login: a uid of 0 or a missing key sends the user to log in
            // again instead.
            if (getUid() != 0 && getKey() != null) {
                Intent in = new Intent(ScanExchangeActivity.this, ZXingScanActivity.class);
                // Request code 0 is the only one onActivityResult handles.
                startActivityForResult(in, 0);
            } else {
                AppUtils.reLogin(context);
            }
        }
    };

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_my_scan;
    }

    @Override
    protected void initView() {
        presenter = new CancleTextPresenter(this);
        sharedpreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // The defaults 0 and null mean no stored login, which the scan listener checks.
        uid = sharedpreferences.getInt("user_id", 0);
        key = sharedpreferences.getString("key", null);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTime = sDateFormat.format(new Date());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ScanListAdapter(context, data);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为您呈现", "网络不给力啊，点击再试一次吧");
        recyclerView.refresh();
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
        // The header is inflated against the content view only for its layout params and is not
        // attached there; addHeaderView below puts it into the list.
        View header = LayoutInflater.from(this).inflate(R.layout.include_scan_header, (ViewGroup) findViewById(android.R.id.content), false);
        // The date label gets this activity as its listener by hand, so the tvChoiceTime case in
        // onClick can run.
        TextView tvChoiceTime = (TextView) findViewById(R.id.tvChoiceTime);
        tvChoiceTime.setOnClickListener(this);
        mLRecyclerViewAdapter.addHeaderView(header);
        recyclerView.addItemDecoration(divider);
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
    }

    @Override
    protected void initData() {

        // Fetches one page of records for the selected day; onScanListRecord receives the result.
        presenter.getCodeList(this, getUid(), getKey(), getDataText(), getPage());
    }

    /**
     * Handles both the manual write-off button and the date label of the list header.
     */
    @OnClick(R.id.btnScan)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnScan:
                String code = etCodeResult.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    WinToast.toast(context, "请输入单号进行核销");
                } else {
                    // Clearing id makes the lookup use the typed code alone.
                    id = "";
                    presenter.groupInfo(this, getUid(), getKey(), getId(), code);
                }
                break;
            case R.id.tvChoiceTime:
                // Opens the picker at the currently selected day.
                showDateDialog(DateUtil.getDateForString(dateTime));
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to EasyPermissions, which then calls the callbacks below or the
        // method annotated with @AfterPermissionGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 申请二维码扫描必须用到的权限及权限检测回调
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // Once the permissions are granted, EasyPermissions calls this method again through the
        // annotation, using the same request code.
        String[] perms = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 扫描二维码/条码回传
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                //返回的文本内容
                String result = data.getStringExtra("result");
                // Keeps only the text after the last slash: "a/b/123" gives "123". Without a
                // slash, lastIndexOf returns -1 and the whole text is kept.
                id = result.substring(result.lastIndexOf("/") + 1, result.length());
                // Passes a null code so the lookup goes by the scanned id.
                presenter.groupInfo(this, getUid(), getKey(), getId(), null);
            }
        }


    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return etCodeResult.getText().toString().trim();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getDataText() {
        return dateTime;
    }

    @Override
    public void onScanListRecord(ScanExchangeBean.DataBean result) {
        // A refresh replaces the shown records, so the old ones are dropped first; the flag is
        // cleared so later load-more pages append.
        if (isRefresh) {
            isRefresh = false;
            data.clear();
        }
        // A non-empty page allows one more load-more. A null or empty list shows the empty view
        // and leaves isloadmore as it was, which is false after a load-more request.
        if (result.getList() != null && result.getList().size() > 0) {
            data.addAll(result.getList());
            isloadmore = true;
        } else {
            recyclerView.setEmptyView(mEmptyView);
        }
        // Ends the header or footer loading state, passing REQUEST_COUNT as the page size.
        recyclerView.refreshComplete(REQUEST_COUNT);
        notifyDataSetChanged();
    }

    @Override
    public void onScanResult() {
        // Write-off success reloads page 1 of the selected day, replacing the shown records.
        isRefresh = true;
        page = 1;
        presenter.getCodeList(context, getUid(), getKey(), getDataText(), getPage());
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            page = 1;
            initData();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // isloadmore is cleared before the request, so a second trigger that comes before the
            // result arrives marks the list as having no more instead of asking for another page.
            if (isloadmore) {
                isloadmore = false;
                page++;
                initData();
            } else {
                recyclerView.setNoMore(true);
            }
        }
    };

    @Override
    public void onGroipInfo(final GropInfoBean info) {
        // A null info shows nothing.
        if (info != null) {
            final AlertDialog dialog = new AlertDialog(context).builder();
            dialog.setTitle("温馨提示");
            dialog.setMsg("名称：" + info.getName()
                    + "\n面值:￥" + info.getWorth()
                    + "\n收益:￥" + info.getPrice()
                    + "\n编码：" + info.getCode());
            dialog.setPositiveButton("核销", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming writes off by the code from the lookup result, not by the typed
                    // text.
                    toCancleText(info.getCode());
                    dialog.dismiss();
                }
            });

            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }


    }

    private void toCancleText(String code) {
        // Requests the write-off; onScanResult is the success callback that reloads the list.
        presenter.getCancelText(this, getUid(), getKey(), code);
    }

    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }


    private void showDateDialog(List<Integer> date) {
        final DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Pads month and day to two digits, so month 3 and day 12 give "-03-12", matching
                // the yyyy-MM-dd form of the default date.
                dateTime = dates[0] + "-" + (dates[1] > 9 ? dates[1] : "0" + dates[1]) +
                        "-" + (dates[2] > 9 ? dates[2] : "0" + dates[2]);
                // A newly picked day starts again from page 1 and replaces the list.
                isRefresh = true;
                page = 1;
                presenter.getCodeList(context, getUid(), getKey(), getDataText(), getPage());
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        //明确设置最大的年月日
        builder.setMaxYear(DateUtil.getYear());
        // Month and day limits come from today's date, so later days fall outside the picker's
        // range.
        builder.setMaxMonth((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay((Integer) DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create(true);
        dateDialog.show();
    }

}
