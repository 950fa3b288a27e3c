/*
 * Retry action for HouseOwnerCommunicationActivity: it shows the content fragment's loading state
 * and reloads the activity's url in its WebView.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class ReloadWebTask implements Runnable {
	final HouseOwnerCommunicationActivity activity;

	ReloadWebTask(HouseOwnerCommunicationActivity houseOwnerCommunicationActivity) {
		this.activity = houseOwnerCommunicationActivity;
	}

	@Override
	public void run() {
		activity.contentFragment.showLoading();
		activity.webView.loadUrl(activity.url);
	}
}
