/*
 * Shows a web page for consulting the owner, loading the URL passed in the Intent under URL_KEY.
 * bindViews first shows a loading placeholder through LoadingController, whose retry action is
 * ReloadWebTask. It then configures the WebView, attaches LoginWebViewClient and loads the URL.
 * The back key steps back through web history before it leaves the screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;

/**
 * 咨询业主界面
 */
public class HouseOwnerCommunicationActivity extends TitleBarActivity {

    WebView webView;
    public static final String URL_KEY = "url";
    String url;
    protected LoadingController contentFragment = null;
    /**
     * Passed to LoadingController as the action it runs when the user retries.
     */
    protected Runnable retryAction = new ReloadWebTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_owner_communication;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        contentFragment = new LoadingController(getSupportFragmentManager(),
                R.id.activity_house_owner_communication_container,
                retryAction);
        contentFragment.showLoading();
        setTitle("咨询业主");
        webView = (WebView) findViewById(R.id.activity_hosue_owner_communication_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        }
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        url = getIntent().getStringExtra(URL_KEY);
        Log.d("url", url);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed only while the page has history; otherwise the default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (webView.canGoBack()) { // 返回键时网页后退

                webView.goBack();
                return true;

            }

        }

        return super.onKeyDown(keyCode, event);
    }

}
