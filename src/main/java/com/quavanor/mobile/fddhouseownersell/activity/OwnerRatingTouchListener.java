/*
 * Re-sends an owner rating bar's current value to the bar's own change listener on each move over
 * it, flagged as a user change.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OwnerRatingTouchListener implements View.OnTouchListener {
    final BuyerBookingDetailsActivity activity;

    OwnerRatingTouchListener(BuyerBookingDetailsActivity buyerBookingDetailsActivity) {
        this.activity = buyerBookingDetailsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // Only move events (action 2) on a RatingBar go further; every path returns false, so the
        // bar keeps handling the touch itself.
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
