/*
 * Generic page viewer that loads the address passed as the "url" intent extra and shows the page's
 * own title in the toolbar. The subtitle is hidden and a back arrow is shown. It uses the same
 * layout and WebView id as AboutActivity.
 */
package com.branetra.zhwmseller.view.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;

/**
 * 通用网页页面，标题取自网页
 */
public class WebActivity extends BaseAppCompatActivity {
    @Bind(R.id.web_news_content)
    WebView webNewsContent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSubTitle().setVisibility(View.GONE);
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_about_app;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        webNewsContent.getSettings().setJavaScriptEnabled(true);
        // Callers must supply the "url" extra; SettingActivity does this for the service and
        // privacy agreement rows.
        webNewsContent.loadUrl(getIntent().getStringExtra("url"));
        webNewsContent.setWebViewClient(new WebViewClient()
        {
            // Returning true after loading the URL here keeps followed links inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });

        // The toolbar title is replaced each time the WebView reports a title, so following a link
        // also changes it; this class sets no title before that.
        webNewsContent.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                getToolbarTitle().setText(title);
            }
        });
    }
}
