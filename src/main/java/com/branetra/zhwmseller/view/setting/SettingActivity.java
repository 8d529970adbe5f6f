/*
 * Settings screen that sends each tapped row to its screen or action. These cover password
 * management, shop management chosen by the stored "attestation" value, feedback, the update
 * check, the about page, and two agreement pages shown through WebActivity with the address in the
 * "url" extra. Logging out, after a confirmation dialog, clears the stored preferences, opens
 * login, stops push delivery and finishes. The back key must be pressed twice within 800 ms to end
 * the process.
 */
package com.branetra.zhwmseller.view.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.utils.HUtil;
import com.branetra.zhwmseller.view.attesation.CheckAttesActivity;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.login.UpdatePawdActivity;
import com.branetra.zhwmseller.view.shopmanage.MyShopActivity;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.branetra.zhwmseller.widget.CustomDialog;
import com.branetra.zhwmseller.widget.WinToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 * 设置
 */
public class SettingActivity extends BaseAppCompatActivity {

    private String APK_DOWNLOAD_URL = null;
    private CustomDialog mDialog = null;

    private SharedPreferences sharedPreferences;
    private Context context;
    private Intent intent;

    /**
     * Read once in onCreate, so a change made elsewhere shows only when the screen is created
     * again. It is -1 when the key is absent, which matches no branch in onClick, so the shop row
     * then does nothing.
     */
    int renzhen = -1;

    @Bind(R.id.version)
    TextView tv_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.setting_activity);
        sharedPreferences = getSharedPreferences("configuration",MODE_PRIVATE);
        renzhen = sharedPreferences.getInt("attestation",-1);
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        // No back arrow here; leaving goes through the double-press check in onKeyUp.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_setting_layout;
    }

    @Override
    protected void initView() {
        // App.versionIsNew is read only when the screen is built, so the label stays the same
        // while the screen is open, even after the update check.
        if(App.versionIsNew){
            tv_version.setText("已是最新版本（" + HUtil.getVersion(this).versionName + "）");
        }else{
            tv_version.setText("有新版本需要更新");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_setting_account,R.id.ll_setting_shop,R.id.ll_setting_clear_cache,
            R.id.ll_setting_feedback,R.id.btn_setting_exit,R.id.ll_setting_about,R.id.ll_setting_update,
            R.id.ll_setting_service,R.id.ll_setting_privacy})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_setting_account:   //账号管理
                startActivity(new Intent(this, UpdatePawdActivity.class));
                break;
            case R.id.ll_setting_shop:  //商铺管理
                // A value of 2 opens shop management directly, and 0 and 3 go to two different
                // attestation screens through AppUtils. A value of 1 opens CheckAttesActivity with
                // isRenzheng false.
                if (renzhen == 2){
                    startActivity(new Intent(getApplicationContext(),MyShopActivity.class));
                }else if(renzhen == 0){
                    AppUtils.toAttesationActivity(this);
                }else if(renzhen == 1){
                    intent = new Intent(context,CheckAttesActivity.class);
                    intent.putExtra("isRenzheng",false);
                    startActivity(intent);
                }else if(renzhen == 3){
                    AppUtils.toAttesationsActivity(this);
                }
                break;
            case R.id.ll_setting_clear_cache:   //清除缓存
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                WinToast.toast(this, "缓存已清除");
                break;
            case R.id.ll_setting_feedback:  //意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.ll_setting_update:    //版本更新
                UpdateBuilder.create().check();
                break;
            case R.id.ll_setting_about: //关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_setting_service:   //服务协议
                // Both agreement rows reuse WebActivity, which loads the "url" extra and takes its
                // title from the page.
                intent = new Intent(context,WebActivity.class);
                intent.putExtra("url","http://www.seller-app.example/app.php/index/serviceAgreement");
                startActivity(intent);
                break;
            case R.id.ll_setting_privacy:   //隐私协议
                intent = new Intent(context,WebActivity.class);
                intent.putExtra("url","http://www.seller-app.example/app.php/index/privacyAgreement");
                startActivity(intent);
                break;
            case R.id.btn_setting_exit: //退出登录
                // Confirm clears the login data and then dismisses the dialog; cancel only
                // dismisses and keeps everything stored.
                final AlertDialog dialog = new AlertDialog(this).builder();
                dialog.setTitle("提示");
                dialog.setMsg("是否退出登录？");

                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearData();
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

                break;
        }
    }

    /**
     * 注销登录
     */
    private void clearData() {
        SharedPreferences sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // clear removes every key in "configuration", so user_id, key and attestation all fall
        // back to their defaults. commit writes synchronously before the login screen starts.
        sharedPreferences.edit().clear().commit();
        startActivity(new Intent(this, LoginActivity.class));
        //注销登录后让设备的推送停止工作
        JPushInterface.stopPush(this);
        finish();
    }

    /**
     * Time of the last back press that showed the hint; 0 means no press yet, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: presses at 10000 ms and 10500 ms differ by 500, which is not over 800, so
            // the second ends the process. Presses 1000 ms apart only show the hint again and
            // reset the time.
            if (secondTime - exitTime > 800) {
                Toast.makeText(this, "再点击一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = secondTime;
                return true;
            } else {
               System.exit(0);
            }

        }
        return super.onKeyUp(keyCode, event);
    }

    public static final int REQUEST_WRITE_STORAGE = 0x54;

}
