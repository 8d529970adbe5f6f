/*
 * Shows a page of cash-out notes in a WebView. onCreate binds the view, hides the base toolbar
 * subtitle, sets the title and calls initData. initData enables JavaScript, loads a fixed address
 * and installs a WebViewClient. The layout comes from ui_about_app, and initView does nothing.
 */
package com.branetra.zhwmseller.view.account;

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

public class CashDescActivity extends BaseAppCompatActivity {

    @Bind(R.id.web_news_content)
    WebView webNewsContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The subtitle is hidden so that only the fixed title shows in the toolbar.
        getSubTitle().setVisibility(View.GONE);
        getToolbarTitle().setText("提现说明");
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

        String detail_url = "http://www.cashout-info.example/app.php/index/txDeclare";
        Log.e("sssssssssss",detail_url);
        // JavaScript is switched on before loadUrl, so the first page already runs with it.
        webNewsContent.getSettings().setJavaScriptEnabled(true);
        //支持js
        webNewsContent.loadUrl(detail_url);
        //页面加载
        webNewsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//覆写shouldOverrideUrlLoading实现内部显示网页
                view.loadUrl(url);
                // Returning true tells the WebView that the link has been handled by the loadUrl
                // call above.
                return true;
            }
        });
    }
}
