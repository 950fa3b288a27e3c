/*
 * Touch handler on the filter popup's content view. It closes the popup when a touch ends and
 * returns true, so the content consumes every touch event.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.MotionEvent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupTouchListener implements View.OnTouchListener {
	final SecondCollectListFragment activity;

	PopupTouchListener(SecondCollectListFragment secondCollectListFragment) {
		this.activity = secondCollectListFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		int action = event.getAction();
		// Only ACTION_UP dismisses the popup, so it stays open until the finger lifts.
		if (action == MotionEvent.ACTION_UP) {
			Toolkit.dismissPopup(activity.popupWindow);
		}
		return true;
	}
}
