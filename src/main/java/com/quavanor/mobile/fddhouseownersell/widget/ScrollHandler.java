/*
 * Polls MyScrollView's scrollY, reposting itself every 50 ms while the value keeps changing, and
 * passes each reading to the view's listener.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final MyScrollView scrollView;

	ScrollHandler(MyScrollView scrollView) {
		super();
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();
		if (scrollView.lastScrollY != scrollY) {
			scrollView.lastScrollY = scrollY;
			// Reposting stops once two readings in a row match, so the last call reports the
			// position where scrolling settled.
			scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(), 50);
		}

		if (scrollView.onScrollListener != null)
			scrollView.onScrollListener.onScroll(scrollY);
	}
}
