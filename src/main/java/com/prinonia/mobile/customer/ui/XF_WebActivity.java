/*
 * Single-WebView screen on a title-bar base activity. It relies on initExtras, initViews and
 * afterViews running in that order, since each uses what the previous one set up. The WebView is
 * built and configured in initViews, loaded in afterViews, consulted on back presses and destroyed
 * with the activity.
 */
package com.prinonia.mobile.customer.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;

/**
 * 网页。extras：url 地址，title 标题(为空时用网页自己的标题)。
 * 页面内 http(s) 链接在本页打开，其他协议(如 fdd-customer://nh/...)交给 NewHouseSDK 跳转。
 */
public class XF_WebActivity extends BaseTitleActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    protected WebView mWebView;
    /**
     * Both are filled from intent extras, and null or empty values are handled where they are
     * used.
     */
    protected String mUrl;
    protected String mTitle;

    @Override
    protected void initExtras() {
        super.initExtras();
        mUrl = getExtras(EXTRA_URL);
        mTitle = getExtras(EXTRA_TITLE);
    }

    @Override
    protected void initViews() {
        // 内容只有一个 WebView，先设置内容再初始化标题栏
        mWebView = new WebView(this);
        setContentView(mWebView);
        super.initViews();
        // A null title becomes an empty string, so the bar stays blank until the page reports its
        // own title.
        setTitle(mTitle == null ? "" : mTitle);

        WebSettings settings = mWebView.getSettings();
        // Wide viewport with overview mode fits pages wider than the screen to its width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new XFWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title replaces the bar text only when no title extra was given, so a
                // passed title always wins.
                if (TextUtils.isEmpty(mTitle)) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // A missing or empty address leaves the WebView blank instead of loading.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first, and leaves the activity only when there is nothing
        // left to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private class XFWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Returning false lets the WebView load http and https itself. Any other scheme,
            // including a null one from an address without a scheme, goes to NewHouseSDK and is
            // consumed.
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                return false;
            }
            NewHouseSDK.getInstance().redirectToTarget(uri);
            return true;
        }
    }
}
