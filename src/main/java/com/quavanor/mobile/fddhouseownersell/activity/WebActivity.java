/*
 * Hosts a bridged web view for a page named by the intent. bindViews reads the extras, sets up the
 * title bar and registers the doShare, xShare, user, data and pay handlers; onCreate then routes
 * the start url through handleUrlLoading. The handlers and the chrome and view clients are each
 * built with this activity, and the share fields, the two page callbacks, requestTag,
 * uploadMessage and the back-navigation fields are package-visible state on it. onResume answers a
 * pending login request, onActivityResult answers a pending file choice, and onDestroy cancels the
 * last request before destroying the view.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 网页界面：打开 Intent 中 "url" 指定的页面，标题取 "title"（为空时取网页标题），
 * "is_share" 为 false 时不显示分享按钮。页面通过 JS bridge 调用分享、登录、请求、支付。
 */
public class WebActivity extends TitleBarActivity {

    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String IS_SHARE_KEY = "is_share";

    private static final int FILE_CHOOSER_REQUEST_CODE = 1;

    BridgeWebView webView;
    private ProgressBar progressBar;

    String presetTitle = null;
    private boolean shareEnabled = true;

    String shareUrl = "";
    String shareIconUrl = "";
    String shareTitle = "";
    String shareDescription = "";

    CallBackFunction shareCallback = null;
    CallBackFunction loginCallback = null;
    String requestTag = "";

    ValueCallback uploadMessage = null;

    /**
     * Set when going back, so a page that redirects straight back to lastUrl is skipped.
     */
    boolean pendingBackCheck = false;
    String lastUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView must already be bound here, so the base onCreate has to have run bindViews; a
        // missing or empty url leaves the view blank.
        String url = getIntent().getStringExtra(URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            webView.stopLoading();
            handleUrlLoading(webView, url);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        webView = (BridgeWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);

        presetTitle = getIntent().getStringExtra(TITLE_KEY);
        // Sharing stays on unless the intent passes is_share explicitly as false.
        shareEnabled = getIntent().getBooleanExtra(IS_SHARE_KEY, true);
        setTitle(presetTitle == null ? "" : presetTitle);
        if (shareEnabled) {
            setRightIcon(getResources().getDrawable(R.drawable.ic_fenxiang));
        } else {
            hideRightIcon();
        }
        getCloseButton().setVisibility(View.GONE);

        configureWebSettings();
        // The names are the ones the page calls through the bridge; each handler gets this
        // activity.
        webView.registerHandler("doShare", new WebShareInfoHandler(this));
        webView.registerHandler("xShare", new WebShareHandler(this));
        webView.registerHandler("user", new WebLoginStatusHandler(this));
        webView.registerHandler("data", new WebRequestHandler(this));
        webView.registerHandler("pay", new WebPayHandler(this));
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 拼接自定义UA
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " fdd(Android customermatch/"
                + AppUtils.getVersionName(CustomerApplication.getInstance()) + ")");

        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setCustomWebViewClient(new WebViewClientImpl(this));
    }

    /**
     * 关闭按钮：网页可以后退时显示
     */
    public View getCloseButton() {
        return titleBar.getCloseText();
    }

    /**
     * null becomes empty text, so setTitle never receives null.
     */
    void updateTitle(String title) {
        setTitle(title == null ? "" : title);
    }

    /**
     * At 100 or more the bar hides and resets to 0, so the next load starts from an empty bar; any
     * lower value shows it again.
     */
    void updateProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Web links load here; fdd-customer:// links go to the app's router; a house_detail link opens
     * the house; other schemes (tel:, ...) go to whatever app takes them.
     */
    boolean handleUrlLoading(WebView view, String url) {
        try {
            // Any url with "fdd" anywhere in it leaves shareUrl unchanged, so app links never
            // become the shared link.
            if (!url.contains("fdd-customer") && !url.contains("fdd")) {
                shareUrl = url;
            }
            Uri uri = Uri.parse(url);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else if (url.contains("://") || url.contains("tel:")) {
                if (url.startsWith("javascript") || url.startsWith("file")) {
                    view.loadUrl(url);
                } else if (url.startsWith("fdd-customer:") || url.startsWith("fdd:")) {
                    if ("house_detail".equalsIgnoreCase(uri.getHost())) {
                        long houseId = Long.parseLong(uri.getQueryParameter("house_id"));
                        if (houseId != 0) {
                            House house = new House();
                            house.setHousingSourceId(houseId);
                            startActivity(new Intent(this, HouseDetailActivity.class)
                                    .putExtra(HouseDetailActivity.extraHouseData, house));
                        }
                    } else {
                        Toolkit.handleUri(uri, this);
                    }
                } else {
                    Toolkit.openUriExternally(uri, this);
                }
            } else {
                view.loadUrl(url);
            }
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }
        // Always reports the url as handled, even when routing threw.
        return true;
    }

    @Override
    protected void onRightClick(View view) {
        share();
    }

    private void share() {
        // shareUrl stays empty until a non-app url has been routed; an empty icon is then passed
        // as null and an empty title as "", while the description goes through unchanged.
        if (TextUtils.isEmpty(shareUrl)) {
            showToast("分享链接无效");
            return;
        }
        String iconUrl = TextUtils.isEmpty(shareIconUrl) ? null : shareIconUrl;
        String title = TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
        ShareDialog dialog = new ShareDialog(getActivity2(), shareUrl, null, iconUrl, title, shareDescription);
        dialog.setListener(new WebShareResultCallback(this));
        dialog.show();
    }

    @Override
    protected void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no web history the screen closes instead of the page stepping back.
        if (webView.canGoBack()) {
            pendingBackCheck = true;
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pause and resume are forwarded so the page stops and restarts its work along with the
        // screen.
        webView.onResume();
        // A page that asked for a forced login gets its answer when the login screen closes.
        if (loginCallback != null) {
            // The answer is sent once and the callback dropped, so a later resume does not reply
            // again; logged in gives code 00000 with userName and userId.
            if (UserPreferences.isLoggedIn()) {
                loginCallback.onCallBack("{\"code\": \"00000\", \"data\":{\"userName\": \""
                        + UserPreferences.getUserName() + "\", \"userId\": \"" + UserPreferences.getUserId() + "\"}}");
            } else {
                loginCallback.onCallBack("{\"code\": \"－1\"}");
            }
            loginCallback = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only the request whose tag was stored last is cancelled.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        // The view is destroyed after its requests are cancelled and before the base teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && uploadMessage != null) {
            // A cancelled chooser or a missing intent still answers with null, so the page's
            // pending file input is released; the callback is then cleared so it is answered only
            // once.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }
}
