/*
 * Shows the URL passed in its arguments in a BridgeWebView and gives the page four bridge
 * handlers: doShare, user, data and xShare. The handler classes reach back into this fragment's
 * package-private fields, so loginCallback, requestTag, webView and the share fields are state
 * they share with it. onResume answers a login the page is waiting on, onActivityResult hands a
 * chosen file back to the page, and onPause, onStop and onDestroy pause, stop and destroy the
 * WebView. handleUrlLoading decides whether a URL loads in the view or goes to an app screen or an
 * outside app.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RequestFragment;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * initData relies on bindViews having run first, since it uses webView and the handlers bindViews
 * registers.
 */
public class WebFragment extends RequestFragment {
    /**
     * Argument keys; URL_KEY holds the page address that initData loads.
     */
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "url";
    public static final String IS_SHARE_KEY = "is_share";

    BridgeWebView webView;
    private ProgressBar progressBar;

    /**
     * handleUrlLoading sets shareLink and clears the other three for pages whose URL has no "fdd";
     * share() reads all four to fill the dialog.
     */
    String shareLink = "";
    String shareIconUrl = "";
    String shareTitle = "";
    String shareDescription = "";
    private boolean shareEnabled = false;

    /**
     * Set by UserHandler while LoginActivity is open; onResume answers it and sets it back to
     * null, so each waiting page gets one reply.
     */
    com.github.lzyzsd.jsbridge.CallBackFunction loginCallback = null;
    /**
     * share() answers this callback with success false when building the dialog fails, then clears
     * it.
     */
    com.github.lzyzsd.jsbridge.CallBackFunction shareCallback = null;

    /**
     * Tag of the latest request sent by DataRequestHandler; an empty tag means there is nothing to
     * cancel.
     */
    String requestTag = "";

    /**
     * onActivityResult matches this code to tell a file chooser result apart from other results.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;

    String pageTitle = null;
    private String pendingUrl = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        webView = (BridgeWebView) findView(R.id.webview);

        progressBar = (ProgressBar) findView(R.id.webview_progress);

        configureWebSettings();
        registerJsHandlers();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Arguments must have been set; a missing url key gives null, which loadUrl skips.
        String url = (String) arguments.get(URL_KEY);
        loadUrl(url);
    }

    /**
     * The names are the ones the page's JavaScript uses when it calls into the app.
     */
    private void registerJsHandlers() {
        webView.registerHandler("doShare", new ShareDataHandler(this));
        webView.registerHandler("user", new UserHandler(this));
        webView.registerHandler("data", new DataRequestHandler(this));
        webView.registerHandler("xShare", new ShareHandler(this));
    }

    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Stops the current load first so an older page can't finish over the new one.
            webView.stopLoading();
            handleUrlLoading(webView, url);
        }
    }

    private void stopWebLoading() {
        webView.stopLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //wideviewport和overviewmode一起用，以使内容可以按比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Adds a customer tag and the app version to the user agent; a second tag is added near
        // the end of this method, so the final agent carries both.
        String userAgent = webSettings.getUserAgentString() + " fddCustomer/" + AppUtils.getVersionName(CustomerApplication.getInstance()) + ")";
        webSettings.setUserAgentString(userAgent);
        int i = Build.VERSION.SDK_INT;
        // setMixedContentMode is looked up by name on API 21 and above; a reflection failure is
        // only printed, and the WebView keeps its default mode.
        if (i >= 21) {
            try {
                MethodUtils.invokeMethod(webSettings, "setMixedContentMode", WebSettings.LOAD_NORMAL);
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }

        webSettings.setSupportZoom(true);

        // 关闭内置（web）缩放控件
        webSettings.setBuiltInZoomControls(false);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置允许保存表单数据
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);

        //允许加载图片
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        // 启用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setNeedInitialFocus(true);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setAllowContentAccess(true);
            webSettings.setEnableSmoothTransition(true);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // Pages loaded from file URLs may not read other files or other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        webSettings.setDefaultTextEncodingName("UTF-8");

        //设置缓存策略。
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 拼接自定义UA
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " fdd(Android customermatch/" + AppUtils.getVersionName(getActivity()) + ")");


        webView.setWebChromeClient(new FileChooserChromeClient(this));
        webView.setCustomWebViewClient(new CustomWebViewClient(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }

        // Runs when the fragment comes back after LoginActivity: the waiting page gets the user's
        // name and id if login worked, or an error code if it didn't or reading the user failed.
        if (loginCallback != null) {
            try {
                if (UserPreferences.isLoggedIn()) {
                    loginCallback.onCallBack("{\"code\": \"00000\", \"userName\": \"" +
                            UserPreferences.getUserName() + "\", \"userId\": \"" +
                            UserPreferences.getUserId() + "\"" + "}");
                } else {
                    loginCallback.onCallBack("{\"code\": \"－1\"}");
                }
            } catch (Exception e) {
                loginCallback.onCallBack("{\"code\": \"－1\"}");
            }
            loginCallback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A cancelled pick or a result with no intent sends null, which the WebView takes as no
        // file chosen; clearing the callback lets the next chooser set a new one.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopWebLoading();
    }

    /**
     * Takes a value from 0 to 100; for example 45 shows the bar at 45, while 100 hides it and
     * resets it to 0 so the next load starts empty.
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
     * Set while a file chooser is open and consumed once by onActivityResult.
     */
    ValueCallback<Uri> filePathCallback = null;

    /**
     * Always returns true, so the fragment handles every URL itself; any failure inside is
     * reported and loading just stops there.
     */
    boolean handleUrlLoading(WebView view, String url) {
        try {
            // A URL with "fdd-customer" in it also has "fdd", so in effect this asks whether "fdd"
            // appears anywhere; pages without it become the share link with an empty title,
            // description and icon.
            if (!url.contains("fdd-customer") && !url.contains("fdd")) {
                shareLink = url;
                shareTitle = shareDescription = shareIconUrl = "";
                if (url.contains("canShare=false")) {

                }

            }

            Uri uri = Uri.parse(url);
            if (url.startsWith("http:")) {
                view.loadUrl(url);
            } else if (url.startsWith("https:")) {
                view.loadUrl(url);
            } else if (url.contains("://") || url.contains("tel:")) {
                if (url.startsWith("://")
                        || url.startsWith("javascript")
                        || url.startsWith("file")) {
                    view.loadUrl(url);
                } else if (url.startsWith("www")) {
                    view.loadUrl(url);
                } else if (url.startsWith("fdd-customer:") || url.startsWith("fdd:")) {
                    Toolkit.handleUri(uri, getActivity());
                } else {
                    if (uri.getHost() != null && uri.getHost().equalsIgnoreCase("house_detail")) {
                        String id = uri.getQueryParameter("house_id");
                        long houseId = Long.parseLong(id);
                        House house = new House();
                        house.setHousingSourceId(houseId);
                        if (houseId != 0) {
                            Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                            intent.putExtra("extra_hosue_data", house);
                            startActivity(intent);
                        }
                    } else {
                        // If no outside app can take the URL, the error is dropped and the page
                        // stays as it is.
                        try {
                            Toolkit.openUriExternally(Uri.parse(url), getActivity());
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // Text with no scheme at all, such as a bare path, is passed to the view as it is.
                view.loadUrl(url);
            }
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }

        return true;
    }

    /**
     * Opens a ShareDialog from the share fields, and ShareDialogCallback gets the result; an empty
     * shareLink only shows a toast, and an empty icon URL is passed as null.
     */
    private void share() {
        try {
            if (TextUtils.isEmpty(shareLink)) {
                showToast("分享链接无效");
                return;
            }

            String url = shareLink;
            String iconUrl = TextUtils.isEmpty(shareIconUrl) ? null : shareIconUrl;
            String title = shareTitle;
            String description = shareDescription;

            if (!TextUtils.isEmpty(url)) {
                ShareDialog dialog = new ShareDialog(getActivity(), url, null, iconUrl,
                        title.toString(), description);
                dialog.setListener(new ShareDialogCallback(this));
                dialog.show();
            } else {
                showToast(getResources().getString(R.string.house_detail_cannot_share));
            }
        } catch (Exception ex) {
            if (shareCallback != null) {
                shareCallback.onCallBack("{\"success\":false, \"type\":\"\"}");
                shareCallback = null;
            }
        }
    }
}
