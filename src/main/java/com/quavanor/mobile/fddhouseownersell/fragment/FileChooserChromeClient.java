/*
 * WebChromeClient for WebFragment with three jobs: it feeds load progress to the progress bar,
 * records page titles as share titles, and serves file inputs. Every chooser path stores its
 * callback in fragment.filePathCallback and starts a system content picker with request code 1.
 * WebFragment.onActivityResult later delivers the picked Uri to that callback and clears it. There
 * is only one callback slot, so a picker opened before the previous one returns replaces the
 * earlier callback.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class FileChooserChromeClient extends WebChromeClient {
	final WebFragment fragment;
	FileChooserChromeClient(WebFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		fragment.updateProgress(progress);
    }

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		try {
			// The title becomes the share title only when the current URL is non-empty and lacks
			// "fdd-customer"; any exception is reported, and title delivery carries on.
			if (!TextUtils.isEmpty(view.getUrl()) && !view.getUrl().contains("fdd-customer")) {
				fragment.shareTitle = title;
			}
		} catch (Exception ex) {
			Logger.reportException(ex, false);
		}

		if (TextUtils.isEmpty(fragment.pageTitle)) {
		}

	}

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		openFileChooser(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri value) {
				filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
			}
		});
		return true;
	}

	// Lets the page pick a file through a system chooser
	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		fragment.filePathCallback = valueCallback;
		// GET_CONTENT with CATEGORY_OPENABLE limits results to items that can be opened as a
		// stream, and the chooser wrapper lets the user pick which app supplies the file.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		fragment.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
	}

	public void openFileChooser(ValueCallback valueCallback, String acceptType) {
		fragment.filePathCallback = valueCallback;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		fragment.startActivityForResult( Intent.createChooser(i, "File Browser"), 1);
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
		fragment.filePathCallback = valueCallback;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		fragment.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
	}
}
