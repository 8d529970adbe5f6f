/*
 * Splash screen that registers with the WeChat SDK and then waits 1500 ms through a Handler. On
 * the first start it shows a privacy dialog: agreeing clears the first-start flag and moves on,
 * and cancelling ends the process. Otherwise it moves on at once, going to TabbarActivity when the
 * "islogin" preference is true and to LoginActivity when it is not.
 */
package com.branetra.zhwmseller.view.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.utils.SharedUtils;
import com.branetra.zhwmseller.view.login.LoginActivity;
import com.branetra.zhwmseller.view.setting.WebActivity;
import com.branetra.zhwmseller.widget.PrivacyAlertDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/***
 * 欢迎页
 */
public class WelcomeActivity extends AppCompatActivity {

    private Intent intent;

    private SharedPreferences sharedPreferences;


    private IWXAPI api;

    /** Holds the splash delay, which onDestroy drops if the user leaves before it ends. */
    private Handler handler;

    //冷启动的跳转页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");


        // The same preferences file in which TabbarActivity stores the notification prompt choice;
        // to() reads "islogin" from it.
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (SharedUtils.isFirstStart(getBaseContext())) {
                    new PrivacyAlertDialog(WelcomeActivity.this).builder()
                            .setOnButtonClickListener(new PrivacyAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onClickPrivacy(String title) {
                            // Matches the dialog's clickable titles exactly and opens WebActivity
                            // with the page's url; any other title does nothing, and the dialog
                            // stays open.
                            switch (title){
                                case "《隐私政策》":
                                    Intent intent =new Intent(WelcomeActivity.this,WebActivity.class);
                                    intent.putExtra("url","http://www.seller-app.example/app.php/index/privacyAgreement");
                                    startActivity(intent);
                                    break;
                                case "《用户协议》":
                                    Intent intent2 =new Intent(WelcomeActivity.this,WebActivity.class);
                                    intent2.putExtra("url","http://www.seller-app.example/app.php/index/serviceAgreement");
                                    startActivity(intent2);
                                    break;
                            }
                        }

                        @Override
                        public void onClickCancel() {
                            // Ends the whole process, not just this activity, so declining leaves
                            // no screen behind.
                            System.exit(0);
                        }

                        @Override
                        public void onClickAgree() {
                            SharedUtils.putIsFirstStart(getBaseContext(), false);
                            to();
                        }
                    }).show();
                    // The first-start flag is cleared when the user agrees, so the dialog shows
                    // again on the next start until then.
                } else {
                    to();
                }
                // Returning false passes the message on to the Handler's own handleMessage, which
                // this plain Handler leaves empty.
                return false;
            }
        });
        // The message content does not matter: the callback ignores what, and only the 1500 ms
        // delay counts.
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A missing "islogin" key counts as logged out. The "curTag" extra of 0 is required, because
     * TabbarActivity reads it from getExtras(). finish() removes the splash screen, so Back does
     * not return to it.
     */
    private void to() {
        boolean isLogin =   sharedPreferences.getBoolean("islogin", false);
        if (isLogin) {
            intent = new Intent(this, TabbarActivity.class);
            intent.putExtra("curTag",0);
            startActivity(intent);
        } else {
            Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent1);
        }
        finish();
    }
}
