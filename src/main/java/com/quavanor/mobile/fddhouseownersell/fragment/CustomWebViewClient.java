/*
 * WebViewClient for WebFragment that hands every navigation to the fragment's handleUrlLoading.
 * When a load fails, it passes the failing URL to Toolkit.openUriExternally with the fragment's
 * activity. Page-start notification is skipped for URLs containing "tel:", and the other overrides
 * only call the base class.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class CustomWebViewClient extends WebViewClient {
	final WebFragment fragment;
	CustomWebViewClient(WebFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!url.contains("tel:")) {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Always true, because handleUrlLoading always returns true; the WebView never follows a
		// link by itself, and the fragment loads or redirects it.
		return fragment.handleUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toolkit.openUriExternally(Uri.parse(failingUrl), fragment.getActivity());
	}
}
