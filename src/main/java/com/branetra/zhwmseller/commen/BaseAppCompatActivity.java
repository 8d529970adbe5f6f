/*
 * Builds every screen inside activity_base. onCreate inflates the subclass layout from getLayoutId
 * into base_content, finds the toolbar views and installs the toolbar as the action bar with its
 * built-in title turned off, so text goes through setToolBarTitle or getToolbarTitle. The view
 * getters return null until super.onCreate has run. getUid and getKey read user_id and key from
 * the "configuration" preferences.
 */
package com.branetra.zhwmseller.commen;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;

/**
 * 带标题栏的页面基类：onCreate 把 getLayoutId() 放进 activity_base 的内容区并设置标题栏，
 * 不调用 initView/initData（子类绑定控件后自己调用）。
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * The same object as this, set in onCreate; null before that.
     */
    protected Context context;
    private TextView toolbarTitle;
    private TextView mToolbarSubTitles;
    private ImageView subTitle;
    private ImageView mToolBarImage;

    /** 是否显示返回箭头 */
    protected abstract boolean isShowBacking();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_base);
        // attachToRoot is true, so the subclass layout goes straight into the frame and its views
        // are found with findViewById on the activity.
        LayoutInflater.from(this).inflate(getLayoutId(), (FrameLayout) findViewById(R.id.base_content), true);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSubTitles = (TextView) findViewById(R.id.toolbar_subtitle);
        subTitle = (ImageView) findViewById(R.id.toolbar_subtitle_img);
        mToolBarImage = (ImageView) findViewById(R.id.toolbar_image);
        setSupportActionBar(toolbar);
        // The standard title is turned off so that only toolbar_title shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isShowBacking()) {
            toolbar.setNavigationIcon(R.mipmap.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow acts like the system back key, including any onBackPressed
                    // override.
                    onBackPressed();
                }
            });
        }
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    protected void setToolBarTitle(String title) {
        toolbarTitle.setText(title);
    }

    /** 标题栏右侧的图标按钮 */
    public ImageView getSubTitle() {
        return subTitle;
    }

    /** 标题栏右侧的文字按钮（默认隐藏） */
    public TextView getmToolbarSubTitles() {
        return mToolbarSubTitles;
    }

    /** 标题旁的图标（默认隐藏） */
    public ImageView getmToolBarImage() {
        return mToolBarImage;
    }

    public int getUid() {
        // -1 when no user_id is stored.
        return getSharedPreferences("configuration", MODE_PRIVATE).getInt("user_id", -1);
    }

    public String getKey() {
        // null when no key is stored.
        return getSharedPreferences("configuration", MODE_PRIVATE).getString("key", null);
    }
}
