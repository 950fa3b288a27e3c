package com.quavanor.mobile.fddhouseownersell.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the owner consultation page in its WebView and swaps the loading view for the page once
 * it has loaded, or for the retry view when it fails.
 */
class LoginWebViewClient extends WebViewClient {
	final HouseOwnerCommunicationActivity activity;

	LoginWebViewClient(HouseOwnerCommunicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.contentFragment.hideLoading();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.contentFragment.showLoadFailed();
	}
}
