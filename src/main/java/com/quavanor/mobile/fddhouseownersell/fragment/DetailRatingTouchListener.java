/*
 * While a finger drags across a RatingBar, each ACTION_MOVE forwards the bar's current rating to
 * its change listener with fromUser set to true. This lets the label and drawable set by
 * RatingChangeListener follow the drag. Returning false leaves the RatingBar's own touch handling
 * in place.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailRatingTouchListener implements View.OnTouchListener {
	
	final ScheduleDetailListFragment fragment;
	
	DetailRatingTouchListener(ScheduleDetailListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (v instanceof RatingBar) {
				RatingBar ratingBar = (RatingBar) v;
				if (ratingBar.getOnRatingBarChangeListener() != null) {
					ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, ratingBar.getRating(), true);
				}
			}
		}
		return false;
	}

}
