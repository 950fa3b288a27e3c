/*
 * Global layout callbacks fire on every layout pass. The activity's popupShown flag makes
 * onPlayComplete run once for the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.ViewTreeObserver;

/**
 * Shows the house-fans help cover once, after the container is first laid out and can carry a
 * popup window.
 */
class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HouseFansActivity activity;

    PopupLayoutListener(HouseFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.popupShown) {
            // The flag is set before the call, so a layout pass triggered while the cover opens
            // does not show it again.
            activity.popupShown = true;
            activity.onPlayComplete();
        }
    }
}
