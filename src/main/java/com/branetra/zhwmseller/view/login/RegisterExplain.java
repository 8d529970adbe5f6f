/*
 * Shows the registration agreement page. onCreate binds the WebView, hides the subtitle and sets
 * the toolbar title, then calls initData to load a fixed address with JavaScript turned on. The
 * custom WebViewClient keeps any link followed inside the page in this same WebView. initView is
 * empty, so onCreate does not call it.
 */
package com.branetra.zhwmseller.view.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;

public class RegisterExplain extends BaseAppCompatActivity {

    @Bind(R.id.web_explain)
    WebView webNewsContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSubTitle().setVisibility(View.GONE);
        getToolbarTitle().setText("注册协议");
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_explain;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String url = "http://www.merchant-portal.example/app.php/index/agreement";
        WebSettings webSettings = webNewsContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webNewsContent.loadUrl(url);
        // The client is attached after loadUrl is called, and from then on it handles the page's
        // later link navigations.
        webNewsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true marks the navigation as handled,
                // so the link opens here rather than in another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
