/*
 * A touch listener that makes a RatingBar report changes while a finger drags across it. On every
 * ACTION_MOVE it calls the bar's own change listener with the current rating and fromUser set to
 * true.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BookingRatingBarTouchListener implements View.OnTouchListener {

    BookingRatingBarTouchListener(final SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        //在ACTION_MOVE中调用OnRatingBarChangeListener。
        if (event.getAction() == MotionEvent.ACTION_MOVE && v instanceof RatingBar) {
            final RatingBar ratingBar = (RatingBar) v;
            if (ratingBar.getOnRatingBarChangeListener() != null) {
                // An OnTouchListener runs before the view's own onTouchEvent. So getRating() here
                // is the value before this move is applied, and it can trail the finger by one
                // event.
                ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, ratingBar.getRating(), true);
            }
        }
        // Returning false leaves the event unconsumed, so the RatingBar still processes the touch
        // and updates its rating.
        return false;
    }

    final SellerBookingDetailsActivity activity;
}
