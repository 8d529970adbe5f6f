/*
 * Shows a fixed about page in a WebView under a toolbar with a back arrow, a title from a string
 * resource and a hidden subtitle. onCreate binds views, sets up the toolbar, then calls initData,
 * which loads the page.
 */
package com.branetra.zhwmseller.view.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseAppCompatActivity {
    @Bind(R.id.web_news_content)
    WebView webNewsContent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData uses webNewsContent and would find
        // it null otherwise.
        ButterKnife.bind(this);
        getSubTitle().setVisibility(View.GONE);
        getToolbarTitle().setText(R.string.about_me);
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

        // Unlike WebActivity, the address is fixed here rather than taken from the intent.
        String url = "http://www.seller-app.example/userSide.php/Users/aboutUs";
        Log.e("url",url);
        webNewsContent.getSettings().setJavaScriptEnabled(true);
        webNewsContent.loadUrl(url);
        webNewsContent.setWebViewClient(new WebViewClient()
        {
            // Loading the URL here and returning true keeps followed links inside this WebView
            // instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });

    }
}
