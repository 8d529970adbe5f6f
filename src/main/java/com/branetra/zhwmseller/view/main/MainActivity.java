/*
 * Runs the seller's home screen. It reads the user id and key from the "configuration" preferences
 * and asks MainPresenter for the home data. Results come back through the IMainView callbacks
 * onHomePage and onError, which fill the header, the counters and the grid badges, and stop the
 * pull-to-refresh spinner. The certification state renzhen, cached in preferences under
 * "attestation", decides where each tap leads: state 2 opens the chosen feature, and the other
 * states redirect to certification screens. A handler that holds the activity weakly registers a
 * JPush alias and tags until App.JPushAliasIsExist is set, and onDestroy detaches it again.
 */
package com.branetra.zhwmseller.view.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.HpGridViewAdapter;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.commen.CircleImg;
import com.branetra.zhwmseller.commen.ImageOpterHelper;
import com.branetra.zhwmseller.entity.HomePage;
import com.branetra.zhwmseller.entity.MainBean;
import com.branetra.zhwmseller.presenter.MainPresenter;
import com.branetra.zhwmseller.service.WorkService;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.DoubleUtil;
import com.branetra.zhwmseller.view.account.MyAccountActivity;
import com.branetra.zhwmseller.view.attesation.AttestationActivity;
import com.branetra.zhwmseller.view.attesation.CheckAttesActivity;
import com.branetra.zhwmseller.view.comment.CommenActivity;
import com.branetra.zhwmseller.view.financ.FinanceActivity;
import com.branetra.zhwmseller.view.goodsmanage.GoodsManageActivity;
import com.branetra.zhwmseller.view.group.GroupListActivity;
import com.branetra.zhwmseller.view.material.MaterialActivity;
import com.branetra.zhwmseller.view.message.MessageActivity;
import com.branetra.zhwmseller.view.order.OrderActivity;
import com.branetra.zhwmseller.view.shopmanage.MyShopActivity;
import com.branetra.zhwmseller.widget.TimePicker.MyPopupWindow;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements IMainView {
    /*首页界面*/
    private static final String TAG = "MainActivity-JPUSH";          //jpush
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 102;
    private MainPresenter mainPresenter;
    @Bind(R.id.company_gridview)
    GridView gridView;
    @Bind(R.id.shop_logo)
    CircleImg shop_logo;
    @Bind(R.id.tvMerchantName)
    TextView tvMerchantName;
    @Bind(R.id.tvMerchantAddress)
    TextView tvAddress;
    @Bind(R.id.tvPercent)
    TextView tvPercent;
    @Bind(R.id.pingf)
    SimpleRatingBar pingf;
    @Bind(R.id.tvStart)
    TextView tvStart;
    @Bind(R.id.tvOrderNum)
    TextView tvOrderNum;
    @Bind(R.id.tvSellNum)
    TextView tvSellNum;
    @Bind(R.id.tvTotalNum)
    TextView tvTotalNum;
    @Bind(R.id.llRenzheng)
    LinearLayout llRenzheng;
    @Bind(R.id.tv_renzheng)
    TextView tvRenzheng;
    @Bind(R.id.ll_hp_attestation)
    LinearLayout linearLayout;
    @Bind(R.id.tvRenName)
    TextView tvRenInfo;
    @Bind(R.id.sellnumunit)
    TextView tvsellnumunit;
    @Bind(R.id.TotalNumunit)
    TextView tvtotalnumunit;
    @Bind(R.id.divider_1)
    View divider;
    @Bind(R.id.main_swipeRefresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.scroll_main)
    ScrollView scrollMain;
    private MyPopupWindow myPopupWindow;
    private SharedPreferences sharedPreferences;
    private List<HomePage> homePages = new ArrayList<HomePage>();
    private ImageLoader imageloader;
    private Context context;

    /**
     * This field is shared by the click handlers, and each branch builds a fresh Intent before
     * starting it.
     */
    private Intent intent;
    private HpGridViewAdapter adapter;

    /**
     * uid and key are read from preferences in initView and passed to the presenter on every load.
     * uid stays -1 and key stays null when nothing is stored.
     */
    private int uid;
    private String key;
    /**
     * This is the certification state, judged by the texts shown for each value: 0 not submitted,
     * 1 under review, 2 approved, 3 rejected. It is -1 when nothing is stored. onResume and each
     * onHomePage refresh it.
     */
    private int renzhen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to happen before initView, because initView uses refreshLayout.
        ButterKnife.bind(this);
        context = this;
        // initView has to run before initData, because it creates mainPresenter and reads uid, key
        // and sharedPreferences. initData uses all of these, and onResume later reads
        // sharedPreferences as well.
        initView();
        initData();
        adapter = new HpGridViewAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(gridviewItemClickListener);
        /*jpush*/
        mHandler = new MHandler(this);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS));
        WorkService.addHandler(mHandler);
        // The service is started only while WorkService.workThread is null.
        if (WorkService.workThread == null) {
            Intent intent = new Intent(this, WorkService.class);
            startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int shop = sharedPreferences.getInt("business_state", -1);
        // The cached state is read again every time the screen comes to the front, because
        // onHomePage or other screens may have changed it. If nothing is stored, the -1 default
        // falls into the final branch.
        renzhen = sharedPreferences.getInt("attestation", -1);
        if (renzhen == 0) {
            linearLayout.setVisibility(View.VISIBLE);
            llRenzheng.setVisibility(View.VISIBLE);
            tvAddress.setText("您还未进行商家认证哦");
            tvRenzheng.setText("立即认证>");
            divider.setVisibility(View.GONE);
        } else if (renzhen == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            llRenzheng.setVisibility(View.VISIBLE);
            tvAddress.setText("您的商家认证正在审核");
            tvRenzheng.setText("认证中");
            divider.setVisibility(View.GONE);
        } else if (renzhen == 2) {
            // In the approved state, both the certification row and its prompt are hidden.
            linearLayout.setVisibility(View.GONE);
            llRenzheng.setVisibility(View.GONE);
        } else {
            tvAddress.setText("商家认证未通过");
            tvRenzheng.setText("重新认证>");
            divider.setVisibility(View.GONE);
            llRenzheng.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // This loads the home data for the stored user. Results come back through onHomePage or
        // onError.
        mainPresenter.getMainInfo(this, getUid(), getKey());
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.yellow);
        imageloader = ImageLoader.getInstance();
        mainPresenter = new MainPresenter(this);
        sharedPreferences = this.getSharedPreferences("configuration", this.MODE_PRIVATE);//存储用户信息
        uid = sharedPreferences.getInt("user_id", -1);
        key = sharedPreferences.getString("key", null);

        // Pull-to-refresh only reloads the data. onHomePage and onError switch the spinner off
        // again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one Permission per requested name, so each of the five permissions is
        // checked on its own.
        rxPermission.requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {

                        } else {
                            // Any denial ends the process, whether or not the user ticked
                            // don't-ask-again. Only in the don't-ask-again case is a toast shown
                            // first, pointing the user to the app settings.
                            if (permission.shouldShowRequestPermissionRationale) {
                                //只是拒绝了权限，没有勾选不在提示
                                finish();
                                System.exit(0);
                            } else {
                                //拒绝了权限并点击了不在提示的情况下，需要引导用户去应用权限管理中手动打开权限
                                //程序要正常运行需要这些权限，没有就直接关闭APP了
                                Toast.makeText(MainActivity.this, "您拒绝了相关必要权限，请前往设置->应用 打开定位权限", Toast.LENGTH_SHORT).show();
                                finish();
                                System.exit(0);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Data is reloaded when the user comes back from another screen, so counts and badges show
        // any changes made there.
        initData();
    }

    /*
   申请所需权限
    */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // @AfterPermissionGranted runs this method again once all four permissions are granted. If
        // they are already granted, the method does nothing.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "认证店铺需要打开相机和散光灯的权限,获取位置的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @OnClick({R.id.shop_logo, R.id.ll_hp_attestation})
    public void onClick(View v) {
        // Only the two ids bound for clicks reach this method, and it routes by view id.
        switch (v.getId()) {
            case R.id.shop_logo:
                // A tap on the logo follows the grid's rule. State 2 opens the shop screen, 0 and
                // 3 go to certification, and 1 goes to the review screen. State -1 matches none of
                // these branches, so nothing happens.
                if (renzhen == 2) {
                    startActivity(new Intent(getApplicationContext(), MyShopActivity.class));
                } else if (renzhen == 0) {
                    AppUtils.toAttesationActivity(this);
                }
                if (renzhen == 1) {
                    intent = new Intent(context, CheckAttesActivity.class);
                    intent.putExtra("isRenzheng", false);
                    startActivity(intent);
                }
                if (renzhen == 3) {
                    AppUtils.toAttesationsActivity(this);
                }
                break;
            case R.id.ll_hp_attestation:
                // Under review opens the check screen with isRenzheng false, and approved opens it
                // with true. States 0, 3 and -1 open AttestationActivity for a result, so coming
                // back triggers a reload through onActivityResult.
                if (renzhen == 1) {
                    intent = new Intent(context, CheckAttesActivity.class);
                    intent.putExtra("isRenzheng", false);
                    startActivity(intent);
                } else if (renzhen == 2) {
                    intent = new Intent(context, CheckAttesActivity.class);
                    intent.putExtra("isRenzheng", true);
                    startActivity(intent);
                } else {
                    Intent i = new Intent(context, AttestationActivity.class);
                    startActivityForResult(i,0);
                }
                break;
        }
    }

    @Override
    public int getUid() {
        // Returns the id read in initView, or -1 if no id is stored.
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void onStatus(int status) {
    }

    @Override
    public void onHomePage(MainBean result) {
        // The spinner is stopped before the null check, so it also stops when result is null.
        refreshLayout.setRefreshing(false);

        if (result != null) {
            // A message count of null or empty leaves the dot as it was. Non-numeric text
            // would make parseInt throw.
            if (result.getMsg_num() != null && !result.getMsg_num().equals("")) {
                // Dot index 4 matches grid position 4, the message list. Index 0 below matches
                // grid position 0, order management.
                adapter.setDot(4, Integer.parseInt(result.getMsg_num()));
                adapter.notifyDataSetChanged();
            }
            if (result.getToDoOrderNum() != null && !result.getToDoOrderNum().equals("")) {
                adapter.setDot(0, Integer.parseInt(result.getToDoOrderNum()));
                adapter.notifyDataSetChanged();
            }
            String url = result.getHead_portrait();
            // If a portrait path is present, it is appended to a fixed base address and loaded
            // into the logo. If it is null, the default avatar is shown.
            if (url != null) {
                imageloader.displayImage("http://www.seller.example/" + url, shop_logo, ImageOpterHelper.getAvatorOptions());
            } else {
                shop_logo.setImageResource(R.mipmap.avatar_default);
            }

            // The greeting row is set from the server's state. For state 2 the row is hidden
            // instead, and any value outside 0 to 3 leaves the row unchanged.
            if (result.getIs_renzheng() == 0) {
                tvRenInfo.setText(result.getNickname() + " 您好，您还未进行商家认证哦");
            } else if (result.getIs_renzheng() == 1) {
                tvRenInfo.setText(result.getNickname() + " 您好，您的认证请求正在审核");
            } else if (result.getIs_renzheng() == 2) {
                llRenzheng.setVisibility(View.GONE);
            } else if (result.getIs_renzheng() == 3) {
                tvRenInfo.setText(result.getNickname() + " 您好，您的认证失败了，请重新提交认证");
            }

            tvMerchantName.setText((result.getNickname() == null) ? "" : result.getNickname());
            // An empty address keeps the previous text. The status block below overwrites
            // tvAddress for every state except 2, so the address stays on screen only when the
            // seller is approved.
            if (!TextUtils.isEmpty(result.getAddress())) {
                tvAddress.setText(result.getAddress());
            }
            // The comment score is shown both as text and on the rating bar.
            tvStart.setText("" + result.getComment());
            tvPercent.setText((result.getSuc_percent() == null) ? "" : result.getSuc_percent());
            pingf.setRating(result.getComment());
            // A null amount is taken as 0, so the else branches show an empty string for it.
            // Double.valueOf throws on non-numeric text.
            double totalnum = (result.getTotal_amount() == null) ? 0 : Double.valueOf(result.getTotal_amount());
            // An amount of 10000 or more is passed to DoubleUtil.div with 10000 and 2, and the
            // unit label is shown. For example, 25000 shows the result of that division with the
            // label, while 9999.5 shows the raw string without it.
            if (totalnum >= 10000) {
                tvTotalNum.setText("" + DoubleUtil.div(totalnum, 10000, 2));
                tvtotalnumunit.setVisibility(View.VISIBLE);
            } else {
                tvTotalNum.setText((result.getTotal_amount() == null) ? "" : result.getTotal_amount());
                tvtotalnumunit.setVisibility(View.GONE);
            }

            double sellnum = (result.getToday_amount() == null) ? 0 : Double.valueOf(result.getToday_amount());
            // This test is strictly greater, unlike the one for the total. A today's amount of
            // exactly 10000 therefore shows the raw string and hides the unit label.
            if (sellnum > 10000) {
                tvSellNum.setText("" + DoubleUtil.div(sellnum, 10000, 2));
                tvsellnumunit.setVisibility(View.VISIBLE);
            } else {

                tvSellNum.setText((result.getToday_amount() == null) ? "" : result.getToday_amount());
                tvsellnumunit.setVisibility(View.GONE);
            }
            // The order count is scaled the same way, but it has no unit label to toggle.
            double totalordernum = (result.getToday_order_num() == null) ? 0 : Double.valueOf(result.getToday_order_num());
            if (totalordernum > 10000) {
                tvOrderNum.setText("" + DoubleUtil.div(totalordernum, 10000, 2));
            } else {
                tvOrderNum.setText((result.getToday_order_num() == null) ? "" : result.getToday_order_num());
            }

            // Business and certification states are cached so that onResume, and the next launch,
            // can show them before the server answers.
            SharedPreferences.Editor editer = sharedPreferences.edit();
            editer.putInt("business_state", result.getBusiness());
            editer.putInt("attestation", result.getIs_renzheng());
            editer.apply();

            int shop1 = sharedPreferences.getInt("business_state", -1);
            // apply updates the in-memory preferences at once, so this read returns the value
            // written just above.
            renzhen = sharedPreferences.getInt("attestation", -1);
            // The same visibility rules as in onResume are applied here to the fresh state.
            if (renzhen == 0) {
                linearLayout.setVisibility(View.VISIBLE);
                llRenzheng.setVisibility(View.VISIBLE);
                tvAddress.setText("您还未进行商家认证哦");
                tvRenzheng.setText("立即认证>");
                divider.setVisibility(View.GONE);
            } else if (renzhen == 1) {
                linearLayout.setVisibility(View.VISIBLE);
                llRenzheng.setVisibility(View.VISIBLE);
                tvAddress.setText("您的商家认证正在审核");
                tvRenzheng.setText("认证中");
                divider.setVisibility(View.GONE);
            } else if (renzhen == 2) {
                linearLayout.setVisibility(View.GONE);
                llRenzheng.setVisibility(View.GONE);
            } else {
                tvAddress.setText("商家认证未通过");
                tvRenzheng.setText("重新认证>");
                divider.setVisibility(View.GONE);
                llRenzheng.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError() {
        // Only the spinner is reset, and the screen keeps the data it already shows.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any pending OkGo requests tagged with this activity are cancelled.
        OkGo.getInstance().cancelTag(this);

        /**jpush*/
        WorkService.delHandler(mHandler);
        mHandler = null;
    }

    /**
     * Holds the time of the last back press in milliseconds. Starting at 0 means the first press
     * always just shows the toast.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. A press at time t sets exitTime to t. A second
        // press at t+1500 gives a difference of 1500, which is not over 2000, so the activity
        // finishes and the process ends.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再点一次，退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新首页数据
        mainPresenter.getMainInfo(context, getUid(), getKey());
    }

    /**
     * Grid positions map to features by the labels in the cases. Positions 0 to 6 and 8 apply the
     * certification gate, position 7 handles certification itself, and position 9 opens with no
     * check.
     */
    AdapterView.OnItemClickListener gridviewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            switch (position) {
                case 0: //订单管理
                    // State 2 opens the feature, 0 goes to first certification, 1 to the review
                    // screen and 3 to resubmission. State -1 matches nothing, so nothing happens.
                    // The later checks are plain ifs, but the states exclude each other, so at
                    // most one branch runs.
                    if (renzhen == 2) {
                        intent = new Intent(getApplicationContext(), OrderActivity.class);
                        intent.putExtra("hasback", true);
                        // This screen is started for a result, so coming back reloads the home
                        // data through onActivityResult.
                        startActivityForResult(intent,0);
                    } else if (renzhen == 0) {
                        AppUtils.toAttesationActivity(MainActivity.this);
                    }
                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivityForResult(intent,0);
                    }
                    if (renzhen == 3) {
                        AppUtils.toAttesationsActivity(MainActivity.this);
                    }
                    break;
                case 1: //商品管理
                    if (renzhen == 2) {
                        startActivity(new Intent(getApplicationContext(), GoodsManageActivity.class));
                    } else if (renzhen == 0) {
                        AppUtils.toAttesationActivity(MainActivity.this);
                    }
                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivity(intent);
                    }
                    if (renzhen == 3) {
                        AppUtils.toAttesationsActivity(MainActivity.this);
                    }
                    break;
                case 2: //店铺管理
                    if (renzhen == 2) {
                        startActivity(new Intent(getApplicationContext(), MyShopActivity.class));
                    } else if (renzhen == 0) {
                        AppUtils.toAttesationActivity(MainActivity.this);
                    }

                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivity(intent);
                    }
                    if (renzhen == 3) {
                        AppUtils.toAttesationsActivity(MainActivity.this);
                    }
                    break;
                case 3: //财务中心
                    if (renzhen == 2) {
                        startActivityForResult(new Intent(MainActivity.this, FinanceActivity.class),0);
                    } else if (renzhen == 0) {
                        AppUtils.toAttesationActivity(MainActivity.this);
                    }
                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivity(intent);
                    }
                    if (renzhen == 3) {
                        AppUtils.toAttesationsActivity(MainActivity.this);
                    }
                    break;
                case 4: //消息列表
                    if (renzhen == 2) {
                        startActivityForResult(new Intent(getApplicationContext(), MessageActivity.class),0);
                    } else if (renzhen == 0) {
                        AppUtils.toAttesationActivity(MainActivity.this);
                    }
                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivity(intent);
                    } else if (renzhen == 3) {
                        AppUtils.toAttesationsActivity(MainActivity.this);
                    }
                    // The message badge is cleared on every tap here, whatever the state, until
                    // the next load reports a new count.
                    adapter.setDot(4, 0);
                    adapter.notifyDataSetChanged();
                    break;
                case 5: //商家评论
                    if (renzhen == 2) {
                        startActivity(new Intent(getApplicationContext(), CommenActivity.class));
                    } else if (renzhen == 0) {
                        AppUtils.toAttesationActivity(MainActivity.this);
                    }
                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivity(intent);
                    }
                    if (renzhen == 3) {
                        AppUtils.toAttesationsActivity(MainActivity.this);
                    }
                    break;
                case 6: //我的账户
                    if (renzhen == 2) {
                        startActivity(new Intent(getApplicationContext(), MyAccountActivity.class));
                    } else if (renzhen == 0) {
                        AppUtils.toAttesationActivity(MainActivity.this);
                    }
                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivity(intent);
                    }
                    if (renzhen == 3) {
                        AppUtils.toAttesationsActivity(MainActivity.this);
                    }
                    break;
                case 7: //商家认证
                    if (renzhen == 1) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", false);
                        startActivity(intent);
                    } else if (renzhen == 2) {
                        intent = new Intent(context, CheckAttesActivity.class);
                        intent.putExtra("isRenzheng", true);
                        startActivity(intent);
                    } else {
                        // States 0, 3, -1 and any other unlisted value start a new certification.
                        startActivity(new Intent(context, AttestationActivity.class));
                    }
                    break;
                case 8: //团购管理
                    // This is the same gate written as a switch, and -1 matches no case.
                    switch (renzhen) {
                        case 0:
                            AppUtils.toAttesationActivity(MainActivity.this);
                            break;
                        case 1:
                            intent = new Intent(context, CheckAttesActivity.class);
                            intent.putExtra("isRenzheng", false);
                            startActivity(intent);
                            break;
                        case 2:
                            startActivity(new Intent(getApplicationContext(), GroupListActivity.class));
                            break;
                        case 3:
                            AppUtils.toAttesationsActivity(MainActivity.this);
                            break;
                    }
                    break;
                case 9: //物料采购
                    // Material purchase opens whatever the certification state.
                    startActivity(new Intent(MainActivity.this, MaterialActivity.class));
                    break;

            }
        }
    };
    /*jpush*/
    private Handler mHandler = null;
    /**
     * Message code for setting the JPush alias. It is sent once in onCreate and sent again after a
     * timeout.
     */
    private static final int MSG_SET_ALIAS = 1001;


    /**
     * Holds the activity only through a WeakReference so that queued or delayed messages do not
     * keep it alive. handleMessage reads uid and sharedPreferences through the weak reference.
     */
    static final class MHandler extends Handler {
        WeakReference<MainActivity> mActivity;

        MHandler(MainActivity activity) {
            mActivity = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = this.mActivity.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Nothing is done if no user is stored or the alias is already set. The alias
                    // is the user id, and the only tag is the stored user_rank, or -1 if it is
                    // absent. The alias that a retry carries in msg.obj is not read.
                    if (activity.uid != -1 && App.JPushAliasIsExist == false) {
                        Set<String> set = new HashSet<>();
                        set.add(String.valueOf(activity.sharedPreferences.getInt("user_rank", -1)));
                        // The result arrives in mAliasCallback.
                        JPushInterface.setAliasAndTags(activity.getApplicationContext(), String.valueOf(activity.uid), set, activity.mAliasCallback);
                    }
                    break;
                case 100109:
                    int pid = msg.arg1;

                    break;
            }
        }
    }

    /**
     * Code 0 marks the alias as set, so later MSG_SET_ALIAS messages are skipped. Code 6002
     * retries after 1000 * 60 = 60000 ms. Any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    // Only the first tag is logged, which is the single rank value added in
                    // handleMessage.
                    logs = "Set tag and alias success" + "      info:alias-" + alias + ";tags-" + tags.iterator().next();
                    App.JPushAliasIsExist = true;
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // mHandler is null after onDestroy, so no retry is scheduled once the
                    // activity is gone.
                    if (mHandler != null) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }


        }
    };


}
