/*
 * Keeps link navigation inside the WebView and reports the page state to the activity's
 * contentFragment. The loadFailed flag, shared by the callbacks, decides which view ends up
 * showing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the owner consultation page in its WebView and swaps the loading view for the page once
 * it has loaded, or for the retry view when it fails.
 */
class LoginWebViewClient extends WebViewClient {
	final HouseOwnerCommunicationActivity activity;
	private boolean loadFailed;

	LoginWebViewClient(HouseOwnerCommunicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true keeps links from opening in an
		// external browser.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Each new load clears the previous failure, so a retry that succeeds can hide the loading
		// view.
		loadFailed = false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// onPageFinished is still called after an error, so the flag stops it from replacing the
		// failure view.
		if (!loadFailed) {
			activity.contentFragment.hideLoading();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		loadFailed = true;
		activity.contentFragment.showLoadFailed();
	}
}
