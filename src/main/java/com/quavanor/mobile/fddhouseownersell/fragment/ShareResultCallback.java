/*
 * ShareListener tied to one xShare bridge call; it sends each share result to that call's callback
 * as JSON with success and type fields. Unlike ShareDialogCallback, it keeps its callback, so
 * every result the dialog reports is passed on.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;

class ShareResultCallback implements ShareDialog.ShareListener {
	final ShareHandler handler;
	final com.github.lzyzsd.jsbridge.CallBackFunction callback;
	ShareResultCallback(ShareHandler handler, com.github.lzyzsd.jsbridge.CallBackFunction function) {
		this.handler = handler;
		this.callback = function;
	}

	@Override
	public void onShareResult(boolean success, String type) {
		if (callback != null)
			callback.onCallBack("{\"success\":" + success + ", \"type\":\" " + type + "\"}");
	}
}
