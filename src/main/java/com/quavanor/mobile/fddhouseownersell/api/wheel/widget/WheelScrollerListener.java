/*
 * Applies WheelScroller callbacks to a WheelView. It sets and clears the view's scrolling flag
 * around start and end, and moves the view by each delta. After release, it starts a scroll over
 * the remaining offset with the default 400 ms duration.
 */
package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

/**
 * Default scroller listener
 * 
 */
class WheelScrollerListener implements WheelScroller.ScrollListener {
	final WheelView wheelView;

	WheelScrollerListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void onScrollStart() {
		wheelView.isScrollingPerformed = true;
		wheelView.notifyScrollingListenersAboutStart();
	}

	@Override
	public void onScroll(int distance) {
		wheelView.doScroll(distance);
		int height = wheelView.getHeight();
		// Clamps the offset to one view height in either direction and stops the running
		// animation, so a fast fling cannot push it further.
		if (wheelView.scrollingOffset > height) {
			wheelView.scrollingOffset = height;
			wheelView.scroller.stopScrolling();
		} else if (wheelView.scrollingOffset < -height) {
			wheelView.scrollingOffset = -height;
			wheelView.scroller.stopScrolling();
		}
	}

	@Override
	public void onScrollEnd() {
		if (wheelView.isScrollingPerformed) {
			wheelView.notifyScrollingListenersAboutEnd();
			wheelView.isScrollingPerformed = false;
		}
		wheelView.scrollingOffset = 0;
		wheelView.invalidate();
	}

	@Override
	public void onScrollReleased() {
		if (Math.abs(wheelView.scrollingOffset) > WheelScroller.MIN_DELTA_FOR_SCROLLING) {
			wheelView.scroller.startScroll(wheelView.scrollingOffset, 0);
		}
	}
}
