package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scrolling helper class for wheel scroll
 * 
 */
public class WheelScroller {
	
	/**
	 * Scrolling listener interface
	 */
	public interface ScrollListener {
		/**
		 * Scrolling callback
		 * 
		 * @param delta the pixels scrolled since previous call
		 */
		void onScroll(int delta);
		
		/**
		 * Starting callback
		 */
		void onScrollStart();
		
		/**
		 * Finishing callback
		 */
		void onScrollEnd();

		/**
		 * Justifying callback
		 */
		void onScrollReleased();
	}

    /**
     * Minimum delta for scrolling
     */
    public static final int MIN_DELTA_FOR_SCROLLING = 1;

    /**
     * Message id for scrolling
     */
    private final int MESSAGE_SCROLL = 0;
    
    /**
     * Message id for justifying
     */
    private final int MESSAGE_JUSTIFY = 1;
    
    /**
     * Scrolling parameters
     */
    private static final int DEFAULT_DURATION = 400;
	
	// Context
	private Context context;
	
	// Scrolling listener
	ScrollListener listener;
	
	// Scrolling handler
	Handler handler;

	// Gesture detector
	private GestureDetector gestureDetector;

	// Scroller
	Scroller scroller;

	/**
	 * Y of the previous touch event, so each MOVE reports only the distance since the last one.
	 */
	private float lastTouchY;
	/**
	 * Guards onScrollStart and onScrollEnd so each is sent once per scrolling session.
	 */
	private boolean isScrolling;

	// Listener
	private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
    
    // Last scrolled Y coordinate
    int lastScrollY;

	/**
	 * Constructor
	 */
	public WheelScroller(Context context, ScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		// Long press is off so a held finger is not reported as a long press while dragging the
		// wheel.
		gestureDetector.setIsLongpressEnabled(false);
		
		scroller = new Scroller(context);

		handler = new ScrollHandler(this);
		this.listener = listener;
		this.context = context;
	}
	
	/**
	 * Set interpolator
	 * 
	 * @param interpolator the interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		// Scroller takes its interpolator only in its constructor, so a new instance is made after
		// stopping the running one.
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}
	
	/**
	 * Scroll the wheel
	 * 
	 * @param distance scrolling distance
	 * @param time scrolling duration
	 */
	public void startScroll(int distance, int time) {
		scroller.forceFinished(true);
		// The animation starts at y 0, so lastScrollY is reset to match; the handler reports
		// differences from it.
		lastScrollY = 0;
        // A time of 0 selects the default 400 ms.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : DEFAULT_DURATION);
		// The message is delivered later on the handler's looper, so listeners still see
		// onScrollStart before the first onScroll.
		scheduleMessage(MESSAGE_SCROLL);
    	notifyScrollStart();
	}
	
	/**
	 * Stops scrolling
	 */
	public void stopScrolling() {
		scroller.forceFinished(true);
	}
	
	/**
	 * Handles Touch event 
	 * 
	 * @param event the motion event
	 * @return always true
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				// A new touch stops any fling or justify in progress and drops its pending
				// messages so the finger takes over.
				scroller.forceFinished(true);
				clearMessages();
				break;
				
			case MotionEvent.ACTION_MOVE:
				// perform scrolling
				int distanceY = (int) (event.getY() - lastTouchY);
				// lastTouchY moves only after a whole-pixel step, so sub-pixel movement
				// accumulates until the truncated distance becomes non-zero.
				if (distanceY != 0) {
					notifyScrollStart();
					listener.onScroll(distanceY);
					lastTouchY = event.getY();
				}
				break;
		}
		
		// When the detector consumes the UP (a fling), the fling path justifies after its
		// animation; otherwise justification starts here.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			// finish scrolling and justify
			finishScrolling();
		}
		return true;
	}

	void scheduleMessage(int msg) {
		// Clearing first keeps at most one scroll or justify message chain pending.
		clearMessages();
		handler.sendEmptyMessage(msg);
	}

	private void clearMessages() {
		handler.removeMessages(MESSAGE_SCROLL);
		handler.removeMessages(MESSAGE_JUSTIFY);
	}
	
	final void finishScrolling() {
		listener.onScrollReleased();
		scheduleMessage(MESSAGE_JUSTIFY);
	}
	
	private void notifyScrollStart() {
		if (!isScrolling) {
			isScrolling = true;
			listener.onScrollStart();
		}
	}

	void notifyScrollEnd() {
    	if (isScrolling) {
			listener.onScrollEnd();
    		isScrolling = false;
    	}
	}
}
