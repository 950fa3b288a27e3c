/*
 * Smoothly scrolls the feedback list to its last row, the adapter count less one. With an empty
 * adapter that position is -1.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class ScrollToBottomTask implements Runnable {
	final FeedbackActivity.FeedbackAdapter parent;
	ScrollToBottomTask(FeedbackActivity.FeedbackAdapter adapter_) {
		parent = adapter_;
	}
	@Override
	public void run() {
		parent.activity.listView.smoothScrollToPosition(parent.activity.adapter.getCount() - 1);
	}
}
