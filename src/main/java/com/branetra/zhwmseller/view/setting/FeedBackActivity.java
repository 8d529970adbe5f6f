/*
 * Collects feedback text and sends it to the server with the stored user id and key. initView
 * reads both from the "configuration" preferences before any click can happen. The button handler
 * trims the text and rejects empty input with a toast. Otherwise it sends a GET request, and the
 * JSON reply decides whether to close the screen, force a new login or just show the server
 * message.
 */
package com.branetra.zhwmseller.view.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.callback.StringDialogCallback;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.utils.AppUtils;
import com.branetra.zhwmseller.widget.WinToast;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseAppCompatActivity {

    /**
     * Holds the trimmed text of the latest submit attempt and is overwritten on every click.
     */
    private String content;
    private String tel;
    private String type;

    @Bind(R.id.edFeedBackContent)
    EditText edContent;
    @Bind(R.id.btnFeed)
    Button btnFeed;

    /**
     * Filled by initView, with 0 and null when nothing is stored under those keys; the request is
     * still sent with those values.
     */
    private int uid;
    private String key;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.help_back);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_feedback_layout;
    }

    @Override
    protected void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("configuration",MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id",0);
        key = sharedPreferences.getString("key",null);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btnFeed})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFeed:
                // Because of trim, input made only of spaces counts as empty and is rejected
                // below.
                content = edContent.getText().toString().trim();
                String type = "意见反馈";
                if (TextUtils.isEmpty(content)) {
                    WinToast.toast(this, "请输入返馈内容");
                } else {
                    // The "feedback" tag lets OkGo find or cancel this request by that name.
                    OkGo.get("https://www.seller-app.example/app.php/member/feedback")
                            .params("user_id",uid)
                            .params("key",key)
                            .params("content", content)
                            .params("type", type)
                            .tag("feedback")
                            .execute(new StringDialogCallback(this) {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        // Status 1 shows the message and closes the screen, and -1
                                        // sends the user to log in again through AppUtils.reLogin.
                                        // Any other value only shows the message, including a
                                        // missing status, which optInt reads as 0.
                                        JSONObject js = new JSONObject(s);
                                        int status = js.optInt("status");
                                        String msg = js.optString("message");
                                        if(status == 1){
                                            WinToast.toast(FeedBackActivity.this, msg);
                                            FeedBackActivity.this.finish();
                                        }else if(status == -1){
                                            AppUtils.reLogin(FeedBackActivity.this);
                                        }else{
                                            WinToast.toast(FeedBackActivity.this, msg);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        WinToast.toast(FeedBackActivity.this, "提交失败，请稍后重试");
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }
}
