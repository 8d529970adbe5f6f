/*
 * Hosts three tab screens (MainActivity, OrderActivity, SettingActivity) in the activity's
 * TabHost, under a custom bottom bar of three clickable RelativeLayouts. onCreate runs initView,
 * which binds the bar views and highlights home, then initIntent, then setupIntent; setupIntent
 * must come after initIntent because it passes those intents into the tabs. The selected tab is
 * tracked in the static curTag: onClick and tabChanged first grey out every bar item through
 * initButtonView, then switch the TabHost by tag and highlight the chosen item. Each time the
 * window gains focus it may show a popup asking the user to enable notifications, dimming the
 * window while the popup is open.
 */
package com.branetra.zhwmseller.view.main;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.view.order.OrderActivity;
import com.branetra.zhwmseller.view.setting.SettingActivity;
import com.branetra.zhwmseller.widget.TimePicker.MyPopupWindow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class TabbarActivity extends TabActivity implements View.OnClickListener {

    /**
     * Set to true once the notification popup has been shown, so later focus gains in this
     * instance skip it; a new activity instance starts with false again.
     */
    private boolean   notFirstShowNotification;
    private MyPopupWindow myPopupWindow;
    private SharedPreferences sharedPreferences;

    private ImageView tab_home_logo, tab_order_logo, tab_user_logo;
    private TextView tab_home_name, tab_order_name, tab_user_name;
    private RelativeLayout tab_home_rel, tab_order_rel, tab_user_rel;

    private TextView badgeView;

    public Context getContext(){ return null; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from it.
        setContentView(R.layout.ui_bottom_tab);

        initView();
        initIntent();
        setupIntent();

        UpdateBuilder.create().check();

        closeAndroidPDialog();
    }


    /**
     * Opens the same "configuration" preferences file that WelcomeActivity reads "islogin" from,
     * binds the bar views and highlights home; setupIntent later re-applies curTag, so the
     * highlight matches the tab actually shown.
     */
    public void initView(){

        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        badgeView = (TextView)findViewById(R.id.messge_badge);

        tab_home_rel = (RelativeLayout) findViewById(R.id.tab_bar_rel_home);
        tab_order_rel = (RelativeLayout) findViewById(R.id.tab_bar_rel_order);
        tab_user_rel = (RelativeLayout) findViewById(R.id.tab_bar_rel_user);

        tab_home_rel.setOnClickListener(this);
        tab_order_rel.setOnClickListener(this);
        tab_user_rel.setOnClickListener(this);

        tab_home_logo = (ImageView) findViewById(R.id.tab_bar_home_logo);
        tab_user_logo = (ImageView) findViewById(R.id.tab_bar_user_logo);
        tab_order_logo = (ImageView) findViewById(R.id.tab_bar_order_logo);

        tab_home_name = (TextView) findViewById(R.id.tab_bar_tv_home);
        tab_user_name = (TextView) findViewById(R.id.tab_bar_tv_user);
        tab_order_name = (TextView) findViewById(R.id.tab_bar_tv_order);

        tab_home_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_home_focus));
        tab_home_name.setTextColor(getResources().getColor(R.color.colorTextBlack));

        tab_order_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_order_normal));
        tab_order_name.setTextColor(getResources().getColor(R.color.grey));

        tab_user_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_setting_normal));
        tab_user_name.setTextColor(getResources().getColor(R.color.grey));

    }

    /**
     * Resets all three bar items to their normal icon and grey text; each caller then highlights
     * exactly one item, so only one stays highlighted.
     */
    private void initButtonView(){

        tab_home_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_home_normal));
        tab_home_name.setTextColor(getResources().getColor(R.color.grey));

        tab_order_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_order_normal));
        tab_order_name.setTextColor(getResources().getColor(R.color.grey));

        tab_user_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_setting_normal));
        tab_user_name.setTextColor(getResources().getColor(R.color.grey));
    }

    /**
     * Only the three bar items register this listener, so every click falls into one case and sets
     * curTag to 0, 1 or 2 to match that tab.
     */
    @Override
    public void onClick(View v) {

        initButtonView();

        switch (v.getId()) {
            case R.id.tab_bar_rel_home:
                curTag = 0;
                tabhost.setCurrentTabByTag(TAB_HOME);
                tab_home_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_home_focus));
                tab_home_name.setTextColor(getResources().getColor(R.color.colorTextBlack));

                tab_home_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_home_focus));
                tab_home_name.setTextColor(getResources().getColor(R.color.colorTextBlack));
                break;

            case R.id.tab_bar_rel_order:
                curTag = 1;
                tabhost.setCurrentTabByTag(TAB_ORDER);
                tab_order_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_order_focus));
                tab_order_name.setTextColor(getResources().getColor(R.color.colorTextBlack));

                tab_order_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_order_focus));
                tab_order_name.setTextColor(getResources().getColor(R.color.colorTextBlack));
                break;

            case R.id.tab_bar_rel_user:
                curTag = 2;
                tabhost.setCurrentTabByTag(TAB_USER);
                tab_user_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_setting_focus));
                tab_user_name.setTextColor(getResources().getColor(R.color.colorTextBlack));

                tab_user_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_setting_focus));
                tab_user_name.setTextColor(getResources().getColor(R.color.colorTextBlack));
                break;
        }

    }

    /**
     * Maps an index to a tab: 0 is home, 1 is orders, 2 is settings. For example, tabChanged(1)
     * sets curTag to 1, greys all items, shows TAB_ORDER and puts the focus icon and black text on
     * orders. Any other value leaves every item grey and the shown tab unchanged.
     */
    private void tabChanged(int toTab){

        curTag = toTab;
        initButtonView();
        switch(curTag){

            case 0:
                tabhost.setCurrentTabByTag(TAB_HOME);
                tab_home_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_home_focus));
                tab_home_name.setTextColor(getResources().getColor(R.color.colorTextBlack));
                break;

            case 1:
                tabhost.setCurrentTabByTag(TAB_ORDER);
                tab_order_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_main_order_focus));
                tab_order_name.setTextColor(getResources().getColor(R.color.colorTextBlack));
                break;

            case 2:
                tabhost.setCurrentTabByTag(TAB_USER);
                tab_user_logo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_setting_focus));
                tab_user_name.setTextColor(getResources().getColor(R.color.colorTextBlack));
                break;

        }

    }

    /**
     * Takes the activity's TabHost, reads the starting tab from the launch intent once, then adds
     * the tabs in the order home, orders, settings, so tab indices 0 to 2 line up with curTag.
     */
    private void setupIntent() {

        this.tabhost = getTabHost();

        // ifis belongs to this instance, so every new tab screen reads its starting tab from the
        // launching intent, which must carry a "curTag" extra, or getExtras() returns null.
        if (ifis) {

            Intent intent=getIntent();

            curTag = intent.getExtras().getInt("curTag");

            tabChanged(curTag);

            popConfirmDialog();

            // Clears the flag, so a later call would skip reading the extras.
            ifis = !ifis;
        }

        // If building a tab throws, the exception is printed and swallowed; the tabs added before
        // the failure stay.
        try{
            tabhost.addTab(buildTabSpec(TAB_HOME, R.string.tabbar_homepage,
                    R.mipmap.ic_main_home_normal, homeIntent));

            tabhost.addTab(buildTabSpec(TAB_ORDER, R.string.tabbar_order,
                    R.mipmap.ic_main_order_normal, orderIntent));

            tabhost.addTab(buildTabSpec(TAB_USER, R.string.tabbar_me,
                    R.mipmap.ic_setting_normal, userIntent));

            // Applied again now that the tabs exist, so the shown tab and the bar highlight both
            // match the value read at launch.
            tabChanged(curTag);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Label and icon come from resources, and the content is an activity intent, which TabActivity
     * starts inside the tab.
     */
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel,
                                         int resIcon, Intent content) {
        return tabhost.newTabSpec(tag)
                .setIndicator(getString(resLabel),
                        getResources().getDrawable(resIcon))
                .setContent(content);

    }

    private void initIntent()
    {
        this.homeIntent = new Intent(this, MainActivity.class);
        this.orderIntent = new Intent(this,OrderActivity.class);
        this.userIntent = new Intent(this, SettingActivity.class);
    }

    private Intent homeIntent;
    private Intent orderIntent;
    private Intent userIntent;

    private TabHost tabhost;
    /**
     * Static, so the value outlives this instance and is shared by every TabbarActivity; it always
     * holds a tab index from 0 to 2.
     */
    private static int curTag = 0;
    private boolean ifis =true;
    /**
     * These tags are used both when building the tabs and in setCurrentTabByTag, so the two uses
     * must stay equal.
     */
    private static  String TAB_HOME="tab_home";
    private static  String TAB_USER="tab_user";
    private static  String TAB_ORDER="tab_order";

    private long exitTime = 0;

    private void popConfirmDialog(){

    }

    /**
     * The background thread only posts to the TabHost's queue, so the tab change itself runs on
     * the UI thread; toTab serves both as the TabHost index and as curTag, which depends on the
     * order in which the tabs were added.
     */
    private void switchTabActivity(final int toTab){
        new Thread(new Runnable() {
            @Override
            public void run() {
                tabhost.post(new Runnable() {
                    @Override
                    public void run() {
                        tabhost.setCurrentTab(toTab);
                        tabChanged(toTab);
                    }
                });
            }
        }).start();
    }


    /**
     * Focus also comes back after the user returns from the settings screen, so the check runs
     * again then; notFirstShowNotification stops a second popup in this instance.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            checkNotificationPermission();
        }
    }

    /**
     * Shows the popup only when notifications are off, it has not yet been shown in this instance,
     * and "shouldRequireNotifacation" is true, which is the default when the key is absent.
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        boolean sholdShow = sharedPreferences.getBoolean("shouldRequireNotifacation", true);
        if (!areNotificationsEnabled && !notFirstShowNotification && sholdShow) {
            // Dims the window to 30 percent before showing the popup; confirm, cancel and the
            // dismiss listener all restore full opacity.
            backgroundAlpha(0.3f);
            myPopupWindow = new MyPopupWindow(TabbarActivity.this, new MyPopupWindow.PopupWindowListener() {
                @Override
                public void onConfirm() {
                    toSetting();
                    myPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }

                @Override
                public void onCancel() {
                    if (myPopupWindow != null) {
                        // With the tip box checked, cancel stores false, so later checks in any
                        // instance never prompt again.
                        if (myPopupWindow.getTipCheckStatus()) {
                                sharedPreferences.edit().putBoolean("shouldRequireNotifacation", false)
                                        .apply();
                        }
                        myPopupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                }
            });
            // The first child of the content view serves only as the anchor that showAtLocation
            // needs to find the window.
            View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            myPopupWindow.setFocusable(false);
            myPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            myPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            myPopupWindow.setOutsideTouchable(false);
            myPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            notFirstShowNotification = true;
            // Restores opacity on any dismissal, including ones that do not go through the two
            // buttons.
            myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * On API 9 and above this opens the app details settings page for this package; on API 8 and
     * below it uses the older settings component with a package-name extra. FLAG_ACTIVITY_NEW_TASK
     * starts it as a new task.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //  0.0-1.0
        getWindow().setAttributes(lp);
    }

    // Suppresses the hidden API warning dialog shown on Android P
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs in its own try block, so a failure in the first block does not skip it; it sets
        // mHiddenApiWarningShown to true on the current ActivityThread object so that the warning
        // counts as already shown.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
