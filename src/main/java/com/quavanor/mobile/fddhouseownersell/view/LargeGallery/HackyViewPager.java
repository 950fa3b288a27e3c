/*
 * A ViewPager whose swiping can be switched off through one static lock flag, shared by every
 * instance in the process. While locked, both touch methods return false, so no page drag starts
 * or continues. While unlocked, the pager behaves normally.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	/**
	 * Static, so locking one pager locks them all. Each constructor sets it back to false.
	 */
	private static boolean locked;

	public HackyViewPager(Context context) {
		super(context);
		locked = false;
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		locked = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!locked) {
			// If the parent pager throws IllegalArgumentException while intercepting, the stack
			// trace is printed and the event is not intercepted, so the exception does not reach
			// the caller.
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !locked && super.onTouchEvent(ev);
	}

	public static void toggleLock() {
		locked = !locked;
	}

	public static void setLocked(boolean isLocked) {
		locked = isLocked;
	}

	public static boolean isLocked() {
		return locked;
	}
}
