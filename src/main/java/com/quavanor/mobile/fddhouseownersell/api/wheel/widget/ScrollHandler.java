package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final WheelScroller scroller;

	ScrollHandler(WheelScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void handleMessage(Message msg) {
		scroller.scroller.computeScrollOffset();
		int currY = scroller.scroller.getCurrY();
		// Previous minus current Y, e.g. last 0 and current -30 gives +30.
		int delta = scroller.lastScrollY - currY;
		scroller.lastScrollY = currY;
		if (delta != 0) {
			scroller.listener.onScroll(delta);
		}
		
		// scrolling is not finished when it comes to final Y
		// so, finish it manually 
		if (Math.abs(currY - scroller.scroller.getFinalY()) < 1) {
			// Within a pixel of the final Y the scroller is forced finished, so the message loop
			// ends.
			currY = scroller.scroller.getFinalY();
			scroller.scroller.forceFinished(true);
		}
		// When finished, a scroll message leads into justification, and a justify message ends the
		// scrolling session.
		if (!scroller.scroller.isFinished()) {
			scroller.handler.sendEmptyMessage(msg.what); // continue scrolling
		} else if (msg.what == 0) { // scrolling message
			scroller.finishScrolling(); // justify when finished
		} else {
	    	scroller.notifyScrollEnd();
		}
	}
}
