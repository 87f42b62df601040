/*
 * Hosts a WebView for one page. openWebBrowser packs the address and title under "url" and
 * "title", handleIntent reads them back, and onCreateViewAfter shows the title and loads the page.
 * Back first walks the WebView history, and the WebView is destroyed with the activity.
 */
package com.lanletix.ttk.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 内置浏览器：打开给定地址的网页，标题显示在顶部栏
 */
public class WebBrowser extends BaseActivity {

    WebView mWebView;

    String mUrl;

    String mTitle;

    public static void openWebBrowser(Context context, String url, String title) {
        Intent intent = new Intent(context, WebBrowser.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // Missing keys fall back to an empty string; with no extras at all, both fields stay
            // null.
            mUrl = bundle.getString("url", "");
            mTitle = bundle.getString("title", "");
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(mTitle);
        mWebView = (WebView) findViewById(R.id.web_view);
        // Both settings are applied before loadUrl, so they are in effect for the first page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页面打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onClickBack() {
        // For example, after following two links, two back taps return to the first page and a
        // third leaves the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onClickBack();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The null check covers an activity destroyed before the view was found; the WebView
            // is released before super.onDestroy.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
