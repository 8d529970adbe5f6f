/*
 * Shows one system message: onCreate reads the user id and key from the "configuration"
 * preferences and the message id from the "id" intent extra. It then asks the presenter for the
 * details, and onResult fills in the title and content views. initView must run before initData
 * because the request reads the uid, key and id that initView stores.
 */
package com.branetra.zhwmseller.view.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.MessageDetails;
import com.branetra.zhwmseller.presenter.message.MessagePresenter;
import com.branetra.zhwmseller.view.message.IMessageDetailsView;

public class MsgDetailsActivity extends BaseAppCompatActivity implements IMessageDetailsView{


    private MessagePresenter presenter;
    @Bind(R.id.tv_message_title)
    TextView tvTitle;
    @Bind(R.id.tv_message_content)
    TextView tvContent;
    private int uid;
    private String key;
    private String id;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.system_msg);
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
        return R.layout.ui_message_details;
    }

    @Override
    protected void initView() {
        presenter=new MessagePresenter(this);
        sharedPreferences=getSharedPreferences("configuration",MODE_PRIVATE);
        // A missing user id becomes -1 here; the key becomes null when it is absent.
        uid=sharedPreferences.getInt("user_id",-1);
        key=sharedPreferences.getString("key",null);
        id=getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // Sends the uid, key and message id stored by initView.
        presenter.getMsgDetails(this,getUid(),getKey(),getId());
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onResult(MessageDetails.DataBean result) {
        // A null result leaves both TextViews unchanged.
        if (result!=null){
            tvContent.setText(result.getContent());
            tvTitle.setText(result.getTitle());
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
    public void onBackPressed() {
        // -1 is the value of Activity.RESULT_OK, so leaving with back always returns a success
        // result to the caller.
        setResult(-1);
        finish();
        super.onBackPressed();
    }
}
