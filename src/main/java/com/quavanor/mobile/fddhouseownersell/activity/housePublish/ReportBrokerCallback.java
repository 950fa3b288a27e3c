/*
 * Handles the reply to a report request. Success, failure and network error each hide the main
 * screen's shared loading controller if it exists and show a toast; only failure shows the
 * server's message. onSuccess and onFailure forward to onEmptyResponse and onResponse, casting the
 * tag to String.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class ReportBrokerCallback implements ApiCallback {
	final ReportBrokerDialog parent;

	ReportBrokerCallback(ReportBrokerDialog parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(Object tag, String key, String msg) {
		// The cast throws if the tag is not a String.
		onResponse((String) tag, key, msg);
	}

	@Override
	public void onSuccess(Object tag, String key, String msg) {
		onEmptyResponse((String) tag, key, msg);
	}

	public void onEmptyResponse(String tag, String key, String mess) {
		// The null check covers a reply that arrives when no loading controller was created.
		if (parent.parent.listener.main.groupSendLoader != null) {
			parent.parent.listener.main.groupSendLoader.hideLoading();
		}
		parent.parent.listener.main.showToast("");
	}

	public void onResponse(String str, String key, String mess) {
		if (parent.parent.listener.main.groupSendLoader != null) {
			parent.parent.listener.main.groupSendLoader.hideLoading();
		}
		parent.parent.listener.main.showToast(mess);
	}

	@Override
	public void onError(VolleyError error) {
		if (parent.parent.listener.main.groupSendLoader != null) {
			parent.parent.listener.main.groupSendLoader.hideLoading();
		}
		parent.parent.listener.main.showToast("");
	}
}
