/*
 * Forwards drags on a RatingBar to its change listener. On each ACTION_MOVE it calls
 * onRatingChanged with the current rating and fromUser true, so the listener also runs on every
 * move.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RatingBarDragListener implements View.OnTouchListener {
    final ActivityHousePublishMain activity;
    RatingBarDragListener(ActivityHousePublishMain activity){

        this.activity=activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_MOVE && v instanceof RatingBar) {
            RatingBar ratingBar = (RatingBar) v;
            if (ratingBar.getOnRatingBarChangeListener() != null) {
                ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, ratingBar.getRating(),
                        true);
            }
        }
        // Returning false leaves the event to RatingBar itself, which then applies the move. The
        // rating read above is therefore the value before this move.
        return false;
    }
}
