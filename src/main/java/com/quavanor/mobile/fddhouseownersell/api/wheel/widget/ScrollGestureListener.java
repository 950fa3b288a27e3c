/*
 * Turns a fling into an animated wheel scroll on the owning WheelScroller. Drags are moved by
 * WheelScroller itself, so scroll events are only consumed here.
 */
package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener
 * 
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelScroller scroller;

	ScrollGestureListener(WheelScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		scroller.lastScrollY = 0;
		// Velocity is negated because the handler reports lastScrollY minus the current Y, so each
		// delta keeps the sign of the finger's motion.
		scroller.scroller.fling(0, scroller.lastScrollY, 0, (int) -velocityY,
				0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		scroller.scheduleMessage(0); // scrolling message
		return true;
	}
}
