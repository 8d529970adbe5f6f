/*
 * Shows the coupon explanation page inside this screen. onCreate binds the layout's WebView, hides
 * the toolbar subtitle and sets the title, and then initData loads a fixed page with JavaScript
 * enabled.
 */
package com.branetra.zhwmseller.view.shopmanage;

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

/**
 * 重磅优惠说明页
 */
public class CouponExplain extends BaseAppCompatActivity {

    @Bind(R.id.web_explain)
    WebView webNewsContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, because initData reads webNewsContent and the field
        // is unset until bind runs.
        ButterKnife.bind(this);
        getSubTitle().setVisibility(View.GONE);
        getToolbarTitle().setText("优惠说明");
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
        String url="http://www.shop-app.example/app.php/index/discount_declare/";
        WebSettings mWebSettings = webNewsContent.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        webNewsContent.loadUrl(url);
        // Every link is loaded back into the same WebView and true is returned, so navigation
        // stays on this screen instead of opening an external browser.
        webNewsContent.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                view.loadUrl(str);
                return true;
            }
        });

    }
}
