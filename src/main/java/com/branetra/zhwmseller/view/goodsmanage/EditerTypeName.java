/*
 * Screen for renaming an existing goods type. It reads the type's id, two category ids, the type
 * value and the current title from the launching intent and prefills the name field. When the
 * toolbar's save action is tapped, it sends everything back through GoodsPresenter. The user id
 * and key come from the "configuration" preferences. Status 1 from onEditerResult closes the
 * screen with RESULT_OK, and status -1 from onStatus triggers a fresh login.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.TypeBean;
import com.branetra.zhwmseller.presenter.goodsmanage.GoodsPresenter;
import com.branetra.zhwmseller.utils.AppUtils;

public class EditerTypeName extends BaseAppCompatActivity implements IGoodsTypeView {

    @Bind(R.id.etType)
    EditText etType;

    /**
     * All three come from the intent, with -1 when absent, and are passed to addGoodsType
     * unchanged.
     */
    private int id,tids,tid;

    private String title,self_support;

    private int uid;
    private int type;
    private String key;

    private GoodsPresenter goodsPresenter;

    private SharedPreferences sharedPreferences;

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getToolbarTitle().setText(R.string.editer_type);
        getmToolbarSubTitles().setText("保存");
        getmToolbarSubTitles().setVisibility(View.VISIBLE);

        // The listener reads goodsPresenter only when clicked. initView, which creates the
        // presenter, runs immediately afterwards in onCreate.
        getmToolbarSubTitles().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsPresenter.addGoodsType(context,getUid(),getKey(),id,tids,tid,getEditerType(),getType());
            }
        });
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editer_type;
    }

    @Override
    protected void initView() {
        sharedPreferences = getSharedPreferences("configuration", MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id",-1);
        key = sharedPreferences.getString("key",null);
        self_support = sharedPreferences.getString("self_support",null);

        goodsPresenter = new GoodsPresenter(this);

        // Missing extras leave -1, which is sent to the presenter as it is.
        id = getIntent().getIntExtra("id",-1);
        tids = getIntent().getIntExtra("tids",-1);
        tid = getIntent().getIntExtra("tid",-1);

        type = getIntent().getIntExtra("type",-1);
        title = getIntent().getStringExtra("title");
        // Without a title extra, the field starts empty.
        if (title != null){
            etType.setText(title);
        }
    }

    @Override
    protected void initData() {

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
    public int getType() {
        return type;
    }

    @Override
    public String getEditerType() {
        return etType.getText().toString().trim();
    }

    @Override
    public void onTypeResult(TypeBean result) {

    }

    @Override
    public void onEditerResult(int status) {
        // Unlike AddTypeActivity, no type extra is put on the result.
        if (status == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onStatus(int status) {
        // Other statuses, including 1, are ignored here; only onEditerResult closes the screen.
        if (status == -1){
            AppUtils.reLogin(context);
        }
    }

    @Override
    public void onDelResult(int status, int pos) {

    }
}
