/*
 * Re-sends an agent rating bar's current value to the bar's own change listener while a finger
 * moves over it, marked as coming from the user.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgentRatingTouchListener implements View.OnTouchListener {
    final BuyerBookingDetailsActivity activity;

    AgentRatingTouchListener(BuyerBookingDetailsActivity buyerBookingDetailsActivity) {
        this.activity = buyerBookingDetailsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // Only move events (action 2) on a RatingBar are handled; returning false on every path
        // lets the bar still process the touch itself.
        if (event.getAction() != 2 || !(v instanceof RatingBar)) {
            return false;
        }
        RatingBar.OnRatingBarChangeListener l = ((RatingBar) v).getOnRatingBarChangeListener();
        if (l != null) {
            l.onRatingChanged((RatingBar) v, ((RatingBar) v).getRating(), true);
        }
        return false;
    }
}
