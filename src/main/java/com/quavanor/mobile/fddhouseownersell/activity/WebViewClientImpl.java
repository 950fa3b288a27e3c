/*
 * Page-loading client for the web screen. It shows or hides the close button based on back
 * history, hands URL loads to WebActivity.handleUrlLoading, and opens a failing URL outside the
 * app. It shares lastUrl and pendingBackCheck with the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * 用于WEB
 *
 */
class WebViewClientImpl extends WebViewClient {
    final WebActivity activity;

    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Loads whose URL contains "tel:" skip the default page-start handling.
        if (!url.contains("tel:")) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        // The close button appears only when there is history to go back through.
        if (view.canGoBack()) {
            activity.getCloseButton().setVisibility(View.VISIBLE);
        } else {
            activity.getCloseButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // When pendingBackCheck is set and the new URL matches lastUrl ignoring case, the view
        // goes back in history or the screen finishes. The URL is still passed to handleUrlLoading
        // afterwards.
        if (activity.pendingBackCheck && activity.lastUrl.equalsIgnoreCase(url)) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
        // Every load clears the pending check, so the check applies only to the first load after
        // it is set.
        activity.lastUrl = url;
        activity.pendingBackCheck = false;
        return activity.handleUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Every load error hands the failing URL to Toolkit.openUriExternally with the activity as
        // context.
        Toolkit.openUriExternally(Uri.parse(failingUrl), (Context) activity.getActivity2());
    }
}
