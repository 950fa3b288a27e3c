/*
 * ShareListener for the fragment's own share dialog; it reports the result to the page through
 * WebFragment.shareCallback.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;

class ShareDialogCallback implements ShareDialog.ShareListener {
	final WebFragment fragment;
	ShareDialogCallback(WebFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onShareResult(boolean success, String type) {
		if (fragment.shareCallback != null) {
			fragment.shareCallback.onCallBack("{\"success\":" + success + ", \"type\":\" " + type + "\"}");
			// Clearing the callback makes the reply one-shot; a second result, or a result with no
			// pending page request, sends nothing.
			fragment.shareCallback = null;
		}
	}
}
