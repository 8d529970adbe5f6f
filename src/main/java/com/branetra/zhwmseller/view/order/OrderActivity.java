/*
 * Hosts the seller's order screens: a delivery pane with five tabs (all, to accept, in delivery,
 * finished, refund) paging through order fragments, and a group-buy pane with two tabs, switched
 * by a radio group. onCreate binds views, builds both pagers in initView, creates the presenter
 * and preference store in initData, then starts MyService for the saved Bluetooth printer. It
 * starts the service at once if Bluetooth is on, or after a state-change broadcast reports it on.
 * A CountDownTimer started in onResume calls the presenter every 25 seconds and quietly refreshes
 * the first two fragments. The IOrderView methods supply the user id and key from the
 * "configuration" preferences and play an alert sound.
 */
package com.branetra.zhwmseller.view.order;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.presenter.order.OrderPresenter;
import com.branetra.zhwmseller.service.MyService;
import com.branetra.zhwmseller.utils.MediaUtil;
import com.branetra.zhwmseller.utils.PreUtils;
import com.branetra.zhwmseller.utils.TimeUtils;
import com.branetra.zhwmseller.view.fragment.OrderAllFragment;
import com.branetra.zhwmseller.view.fragment.OrderFinishFragment;
import com.branetra.zhwmseller.view.fragment.OrderNoPublishFragment;
import com.branetra.zhwmseller.view.fragment.OrderPublishFragment;
import com.branetra.zhwmseller.view.fragment.OrderRefundFragment;
import com.branetra.zhwmseller.widget.HDatePickDialog;
import com.branetra.zhwmseller.widget.tabbar.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class OrderActivity extends BaseAppCompatActivity implements IOrderView {

    /**
     * Intent extra key under which OrderSearchActivity receives the date string; both the date
     * picker and the search button set it.
     */
    public static final String DATE_EXTRA = "orderActivity_search_date";

    /**
     * Intent extra key for a boolean flag; only the date-picker path sets it (to true), and the
     * plain search path leaves it out.
     */
    public static final String REQUEST_DATA = "orderActivity_request_data";

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.btn_search)
    ImageView searchButton;
    @Bind(R.id.btn_date)
    ImageView selectDate;
    @Bind(R.id.radio_waimai)
    RadioButton radioWaimai;
    @Bind(R.id.radio_tuangou)
    RadioButton radioTuangou;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.linear_tuangou)
    LinearLayout linear_tuangou;
    @Bind(R.id.linear_waimai)
    LinearLayout linear_waimai;
    @Bind(R.id.tabLayout_tuangou)
    TabLayout tabLayoutGroup;
    @Bind(R.id.viewPager_tuangou)
    ViewPager viewPagerGroup;

    /**
     * Read from the launching intent's "hasback" extra in initView; false when the extra is
     * absent.
     */
    private boolean hasback = false;

    private List<String> fragmentTitle = new ArrayList<>();
    /**
     * Delivery-pane pages in a fixed order: onTick casts index 0 to OrderAllFragment and index 1
     * to OrderNoPublishFragment, and the badges bind to tabs 1, 2 and 4.
     */
    private ArrayList<Fragment> fragments;
    private OrderPresenter orderPresenter;
    private SharedPreferences sharedPreferences;
    /**
     * notShipped, receivedGoods and refundGoods are bound to tabs by setUpTabBadge and given
     * counts by setBadgeNumber.
     */
    private QBadgeView notShipped,receivedGoods,refundGoods,notBuy;
    private int mScreenWidth = 0;
    /**
     * Created at the end of onCreate, restarted in each onResume and cancelled in onDestroy.
     */
    private CountDownTimer  mTimer;
    private int renzhen;//是否认证
    private Intent intent;


    /**
     * Registered only when onCreate asks the user to enable Bluetooth, with makeFilter's filter;
     * once the adapter reports STATE_ON it starts MyService with the same extras onCreate uses
     * when Bluetooth is already on.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing EXTRA_STATE defaults to 0, which matches no case and falls through
                    // to default, doing nothing.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            // The address is read again at broadcast time rather than reusing the
                            // value from onCreate.
                            String address = PreUtils.getStringPreference(OrderActivity.this, PreUtils.ADDRESS);
                            Intent intent1 = new Intent(OrderActivity.this, MyService.class);
                            intent1.putExtra("address",address);
                            intent1.putExtra("tag","preutil");
                            startService(intent1);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound tab layouts, pagers and radio
        // group.
        ButterKnife.bind(this);
        initView();
        // initData sets orderPresenter and sharedPreferences, which the timer's onTick and
        // getUid/getKey depend on.
        initData();
        //蓝牙打印检查（通过share获取打印机的地址，若有地址检测该打印机是否连接，若没有进行连接）

        String address = PreUtils.getStringPreference(this, PreUtils.ADDRESS);
        // With no saved printer address, the Bluetooth block is skipped and the code goes straight
        // to setting up the timer.
        if(!TextUtils.isEmpty(address)){

            Logger.logE("2343424324",address);
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth; this branch shows a
            // toast and skips the printer, and onCreate goes on to set up the timer.
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, "该设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            } else if (!mBluetoothAdapter.isEnabled()) {
                // startActivity does not wait for the user's answer, so when Bluetooth is off the
                // service start is deferred to mReceiver's STATE_ON handling.
                //蓝牙没有打开
                Intent intent1 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent1.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,300);
                startActivity(intent1);
                registerReceiver(mReceiver, makeFilter());
            }else{
                // Bluetooth is already on, so MyService starts directly with the address and tag
                // "preutil".
                Intent intent1 = new Intent(OrderActivity.this,MyService.class);
                intent1.putExtra("address",address);
                intent1.putExtra("tag","preutil");
                startService(intent1);

            }
        }





        // Runs for 86,400,000 ms (24 h) and ticks every 25,000 ms, so about 3,456 ticks before
        // onFinish, which does nothing; the first onTick fires as soon as start() is called.
        mTimer = new CountDownTimer(86400000, 25000) {
            @Override
            public void onTick(long l) {
                // Calls checkNoPublishOrder with the stored uid and key, then refreshes the
                // all-orders and to-accept pages without a progress indicator; the casts rely on
                // the fragment order set in initView.
                orderPresenter.checkNoPublishOrder(OrderActivity.this, getUid(), getKey(), 1, 1, 0, 1);
                ((OrderNoPublishFragment)fragments.get(1)).refreshDataWithOutProgress();
                ((OrderAllFragment) fragments.get(0)).refreshDataWithOutProgress();
            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * Matches Bluetooth adapter state changes only, which is all mReceiver handles.
     */
    private IntentFilter makeFilter(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        hasback = getIntent().getBooleanExtra("hasback", false);
        // Selecting a tab moves the pager to that page; setupWithViewPager below also links the
        // two.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Titles by index: 0 all, 1 to accept, 2 in delivery, 3 finished, 4 refund; this list must
        // stay parallel to fragments.
        fragmentTitle.add("全部");
        fragmentTitle.add("待受理");
        fragmentTitle.add("配送中");
        fragmentTitle.add("已完成");
        fragmentTitle.add("待退款");
        fragments = new ArrayList<>();
        //所有订单fragment
        OrderAllFragment postShopFragment = new OrderAllFragment();
        fragments.add(postShopFragment);

        //未发单订单fragment
        OrderNoPublishFragment postFleaFragment = new OrderNoPublishFragment();
        fragments.add(postFleaFragment);
        //配送中订单fragment
        OrderPublishFragment postHousFragment = new OrderPublishFragment();
        fragments.add(postHousFragment);
        //已完成订单fragment
        OrderFinishFragment finishFragment = new OrderFinishFragment();
        fragments.add(finishFragment);
        //退款fragment
        OrderRefundFragment refundFragment = new OrderRefundFragment();
        fragments.add(refundFragment);

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter.setmFragments(fragments, fragmentTitle);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets the pager to the page it has just selected, so the current item stays the
                // same.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so setUpTabBadge must run
        // after it to find the tab views.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        setUpTabBadge();


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Delivery shows its pane along with the search and date buttons; group-buy shows
                // its own pane and hides both buttons.
                switch (checkedId)
                {
                    case R.id.radio_waimai:
                        linear_tuangou.setVisibility(View.GONE);
                        linear_waimai.setVisibility(View.VISIBLE);
                        searchButton.setVisibility(View.VISIBLE);
                        selectDate.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_tuangou:
                        linear_tuangou.setVisibility(View.VISIBLE);
                        linear_waimai.setVisibility(View.GONE);
                        searchButton.setVisibility(View.GONE);
                        selectDate.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }

            }
        });

        List<Fragment> fragments_tuangou =new ArrayList<>();
        fragments_tuangou.add(GroupOrderFragment.newInstance(2));
        fragments_tuangou.add(GroupOrderFragment.newInstance(3));
        List<String> title_tuangou =new ArrayList<>();
        title_tuangou.add("待核销");
        title_tuangou.add("已核销");
        // A second adapter on the same fragment manager as the delivery pager.
        ViewPagerAdapter adapter_group = new ViewPagerAdapter(this, getSupportFragmentManager());
        adapter_group.setmFragments(fragments_tuangou, title_tuangou);
        viewPagerGroup.setAdapter(adapter_group);
        tabLayoutGroup.setupWithViewPager(viewPagerGroup);
        viewPagerGroup.setCurrentItem(0);
        // Attached after setCurrentItem(0), so only later page changes call onRefresh, which
        // reloads the group-buy fragment just shown.
        viewPagerGroup.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                ((GroupOrderFragment)fragments_tuangou.get(position)).onRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        orderPresenter = new OrderPresenter(this);
        // Private "configuration" preferences holding the user_id and key that getUid and getKey
        // read.
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
    }

    /**
     * tabLayout's first child is the strip that holds one view per tab; badges attach to tabs 1
     * (to accept), 2 (in delivery) and 4 (refund).
     */
    private void setUpTabBadge() {
        notShipped = new QBadgeView(this);
        receivedGoods = new QBadgeView(this);
        refundGoods = new QBadgeView(this);
        notShipped.bindTarget(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1));
        receivedGoods.bindTarget(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2));
        refundGoods.bindTarget(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(4));
    }

    /**
     * Maps list entries to badges by fixed index: 2 to the to-accept tab, 3 to in-delivery and 5
     * to refund. The list needs at least six entries and those three must parse as ints, or
     * get/parseInt throws.
     */
    public void setBadgeNumber(List<String> numbers) {
        notShipped.setBadgeNumber(Integer.parseInt(numbers.get(2)));
        receivedGoods.setBadgeNumber(Integer.parseInt(numbers.get(3)));
        refundGoods.setBadgeNumber(Integer.parseInt(numbers.get(5)));
    }

    @OnClick({R.id.btn_search, R.id.btn_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the date picker; on submit, year, month and day are joined with hyphens and
            // sent to OrderSearchActivity with REQUEST_DATA set to true.
            case R.id.btn_date:
                //选择日期
                HDatePickDialog datePickDialog = new HDatePickDialog.Builder(this)
                        .setLimit(2)
                        .setSubmitButton(new HDatePickDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(HDatePickDialog dialog, String year, String month, String day) {
                                Intent i = new Intent(OrderActivity.this, OrderSearchActivity.class);
                                i.putExtra(OrderActivity.DATE_EXTRA, year + "-" + month + "-" + day);
                                i.putExtra(REQUEST_DATA, true);
                                startActivity(i);
                            }
                        })
                        .build();
                datePickDialog.show();
                break;
            // Opens OrderSearchActivity with TimeUtils.getTime() as the date and no REQUEST_DATA
            // extra.
            case R.id.btn_search:
                //搜索
                Intent intent = new Intent(OrderActivity.this, OrderSearchActivity.class);
                intent.putExtra(OrderActivity.DATE_EXTRA, TimeUtils.getTime());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so onTick no longer reaches the presenter or fragments after
        // destruction.
        mTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling begins here, including on the first resume after onCreate. A countdown still
        // running from an earlier visit is cancelled first, so each return restarts the one tick
        // chain instead of adding another; it keeps ticking while another tab is shown.
        mTimer.cancel();
        mTimer.start();
    }

    @Override
    public int getUid() {
        // Returns -1 when no user_id is stored.
        int id = sharedPreferences.getInt("user_id", -1);
        return id;
    }

    @Override
    public String getKey() {
        // Returns null when no key is stored.
        return sharedPreferences.getString("key", null);
    }

    @Override
    public void hasNoPublishOrder() {
        // Plays the order_three_times raw sound through MediaUtil.
        MediaUtil.setMediaPlayer(this,R.raw.order_three_times);
    }


}
