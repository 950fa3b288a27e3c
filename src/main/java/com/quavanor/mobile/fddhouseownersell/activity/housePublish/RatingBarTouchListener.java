/*
 * Forwards each ACTION_MOVE on a RatingBar to its change listener with the current rating and
 * fromUser true. Touches on other views pass straight through.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RatingBarTouchListener implements View.OnTouchListener {
    final ActivityHousePublishMain activity;
    RatingBarTouchListener(ActivityHousePublishMain activity){

        this.activity=activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        NBSEventTrace.onTouchEvent(v, event);
        // The instanceof test guards the cast below, so a view of another type never reaches it.
        if (v instanceof RatingBar && event.getAction() == MotionEvent.ACTION_MOVE) {
            RatingBar ratingBar = (RatingBar) v;
            if (ratingBar.getOnRatingBarChangeListener() != null) {
                ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, ratingBar.getRating(),
                        true);
            }
        }
        // Returning false lets RatingBar process the same event afterwards, so the rating reported
        // above is the one before this move.
        return false;
    }
}
